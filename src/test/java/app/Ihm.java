/*
 * Test harness that runs the real Swing program inside the test JVM and plays the user. It starts
 * Principal on a daemon thread and finds windows and dialogs by title. It fills text fields in
 * component order, clicks buttons, menus, links and shortcuts, and picks files in the chooser.
 * Swing access goes through edt, lancer or attendre: edt runs a read on the event thread and
 * waits, lancer queues an action that may open a modal dialog, and attendre polls until a result
 * is non-null or ten seconds pass. A SecurityManager turns the program's System.exit into a code
 * stored in sortie.
 */
package app;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

// Aide des tests : démarre le programme comme Principal, dans le dossier de travail des tests,
// et remplit ses dialogues comme un utilisateur.
final class Ihm {
    /**
     * These labels come from the look and feel, as do the JOptionPane buttons, so both match
     * whatever locale the JVM runs in.
     */
    static final String OK = UIManager.getString("OptionPane.okButtonText");
    static final String OUI = UIManager.getString("OptionPane.yesButtonText");
    static final String NON = UIManager.getString("OptionPane.noButtonText");
    /**
     * Volatile because it is written on the thread that calls exit and read from the test thread.
     */
    static volatile Integer sortie; // code passé à System.exit par le programme

    static {
        // pom.xml marks the project root; refusing to run there keeps nettoyer from deleting the
        // project's own files.
        if (new File("pom.xml").exists()) {
            throw new IllegalStateException("Les tests doivent tourner dans target/test-work");
        }
        // System.exit du programme est intercepté pour que la JVM des tests continue
        System.setSecurityManager(new SecurityManager() {
            // Allowing every other permission means only the intercepted exit is ever blocked.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Only an exit reached through System.exit with FenetreGraphique on the stack is
                // caught; any other exit, such as the test runner's, goes ahead.
                String pile = Arrays.toString(Thread.currentThread().getStackTrace());
                if (pile.contains("java.lang.System.exit") && pile.contains("app.FenetreGraphique")) {
                    sortie = status;
                    // Throwing stops the exit, and the exception then unwinds the program's own
                    // call.
                    throw new SecurityException("System.exit(" + status + ")");
                }
            }
        });
        // Without this filter, every intercepted exit would print the deliberate
        // SecurityException.
        Thread.setDefaultUncaughtExceptionHandler((th, e) -> {
            if (!(e instanceof SecurityException)) {
                e.printStackTrace();
            }
        });
    }

    private Ihm() {
    }

    static void fermer() throws Exception {
        // Three passes with a 50 ms pause also dispose windows that become visible while earlier
        // ones are closing.
        for (int i = 0; i < 3; i++) {
            edt(() -> {
                for (Window w : Window.getWindows()) {
                    w.dispose();
                }
                return null;
            });
            Thread.sleep(50);
        }
    }

    // Ferme toutes les fenêtres et vide le dossier de travail
    static void nettoyer() throws Exception {
        fermer();
        // Only plain files in the working folder are deleted; subfolders stay.
        for (File f : new File(".").listFiles()) {
            if (f.isFile()) {
                f.delete();
            }
        }
        // Clears any exit code left over from the previous test.
        sortie = null;
    }

    static void demarrer() {
        // The daemon thread keeps the test thread free while main runs and does not keep the JVM
        // alive after the tests.
        Thread t = new Thread(() -> Principal.main(new String[0]), "principal");
        t.setDaemon(true);
        t.start();
    }

    static <T> T edt(Supplier<T> quoi) throws Exception {
        AtomicReference<T> r = new AtomicReference<>();
        // This must not be called from the event thread itself. An exception thrown by quoi, such
        // as the AssertionErrors below, comes back wrapped in InvocationTargetException.
        SwingUtilities.invokeAndWait(() -> r.set(quoi.get()));
        return r.get();
    }

    // Une action qui peut ouvrir un dialogue modal : lancée plus tard, puis on attend qu'elle passe
    static void lancer(Runnable action) throws Exception {
        SwingUtilities.invokeLater(action);
        // The empty task runs once the queued action has returned or has entered a modal dialog's
        // event loop, which still dispatches queued tasks. A plain edt call would instead block
        // until the dialog closed.
        SwingUtilities.invokeAndWait(() -> { });
    }

    static <T> T attendre(Supplier<T> quoi) throws Exception {
        long fin = System.currentTimeMillis() + 10000;
        while (true) {
            // null means not ready yet and any other value ends the wait, which is why boolean
            // polls map false to null.
            T t = edt(quoi);
            if (t != null) {
                return t;
            }
            if (System.currentTimeMillis() > fin) {
                StringBuilder fenetres = new StringBuilder();
                for (Window w : Window.getWindows()) {
                    // Records each window's class with + if it is showing and - if not, for
                    // example FenetreGraphique+ JDialog-.
                    fenetres.append(w.getClass().getSimpleName()).append(w.isShowing() ? "+ " : "- ");
                }
                throw new AssertionError("Attente trop longue ; fenêtres : " + fenetres);
            }
            Thread.sleep(50);
        }
    }

    static JDialog dialogue(String titre) throws Exception {
        return attendre(() -> {
            for (Window w : Window.getWindows()) {
                // The title must match exactly and the dialog must be showing, so a disposed
                // dialog with the same title is ignored.
                if (w.isShowing() && w instanceof JDialog && titre.equals(((JDialog) w).getTitle())) {
                    return (JDialog) w;
                }
            }
            return null;
        });
    }

    static String message(JDialog d) throws Exception {
        // Reads the first JOptionPane in the dialog; String.valueOf turns a message that is not a
        // String into text.
        return edt(() -> String.valueOf(tous(d, JOptionPane.class).get(0).getMessage()));
    }

    static FenetreGraphique fenetre() throws Exception {
        return attendre(() -> {
            // Only a showing frame qualifies, so a frame disposed by fermer is skipped.
            for (Frame f : Frame.getFrames()) {
                if (f.isShowing() && f instanceof FenetreGraphique) {
                    return (FenetreGraphique) f;
                }
            }
            return null;
        });
    }

    static <T extends Component> List<T> tous(Container c, Class<T> type) {
        List<T> liste = new ArrayList<>();
        // Depth-first: each component is listed before its descendants, and the indexes used by
        // remplir, table and titre follow this order.
        for (Component comp : c.getComponents()) {
            if (type.isInstance(comp)) {
                liste.add(type.cast(comp));
            }
            if (comp instanceof Container) {
                liste.addAll(tous((Container) comp, type));
            }
        }
        return liste;
    }

    static void cliquer(Container c, String texte) throws Exception {
        AbstractButton b = edt(() -> {
            for (AbstractButton bouton : tous(c, AbstractButton.class)) {
                // Exact text match; if several buttons share a label, the first in tree order
                // wins.
                if (texte.equals(bouton.getText())) {
                    return bouton;
                }
            }
            throw new AssertionError("Bouton introuvable : " + texte);
        });
        // Clicked through lancer because the click may open a modal dialog.
        lancer(b::doClick);
    }

    // Clic sur un JLabel souligné (lien)
    static void cliquerLien(Container c, String texte) throws Exception {
        JLabel l = edt(() -> {
            for (JLabel label : tous(c, JLabel.class)) {
                // Substring match, so the label text may contain more than the words given.
                if (label.getText().contains(texte)) {
                    return label;
                }
            }
            throw new AssertionError("Lien introuvable : " + texte);
        });
        // A single MOUSE_CLICKED at (1,1) with no modifiers, dispatched straight to the label so
        // that its mouse listeners run.
        lancer(() -> l.dispatchEvent(new MouseEvent(l, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 1, false)));
    }

    // Remplit les champs texte du dialogue, dans l'ordre ; null laisse un champ tel quel
    static void remplir(Container c, String... textes) throws Exception {
        edt(() -> {
            // Fields are indexed in tous order; passing more texts than there are fields throws
            // inside edt.
            List<JTextField> champs = tous(c, JTextField.class);
            for (int i = 0; i < textes.length; i++) {
                if (textes[i] != null) {
                    champs.get(i).setText(textes[i]);
                }
            }
            return null;
        });
    }

    static void menu(FenetreGraphique f, String texte) throws Exception {
        JMenuItem item = edt(() -> {
            // Every top-level menu is searched, but only its direct items, not the items inside
            // submenus.
            for (int i = 0; i < f.getJMenuBar().getMenuCount(); i++) {
                JMenu m = f.getJMenuBar().getMenu(i);
                for (Component comp : m.getMenuComponents()) {
                    if (comp instanceof JMenuItem && texte.equals(((JMenuItem) comp).getText())) {
                        return (JMenuItem) comp;
                    }
                }
            }
            throw new AssertionError("Menu introuvable : " + texte);
        });
        lancer(item::doClick);
    }

    // Ctrl + touche, par les raccourcis de la fenêtre
    static void ctrl(FenetreGraphique f, int touche) throws Exception {
        JRootPane root = f.getRootPane();
        // Looks up the action name bound to Ctrl plus the key in the map that applies anywhere in
        // the focused window.
        Object nom = root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(KeyStroke.getKeyStroke(touche, InputEvent.CTRL_DOWN_MASK));
        // Calls the bound action directly, so the shortcut works without real keyboard focus.
        lancer(() -> root.getActionMap().get(nom).actionPerformed(new ActionEvent(root, ActionEvent.ACTION_PERFORMED, String.valueOf(nom))));
    }

    // Choisit un fichier dans le JFileChooser ouvert ; null l'annule
    static void choisir(File fichier) throws Exception {
        JFileChooser chooser = attendre(() -> {
            for (Window w : Window.getWindows()) {
                // Any showing dialog that holds a JFileChooser is taken, whatever its title.
                if (w.isShowing() && w instanceof JDialog && !tous((JDialog) w, JFileChooser.class).isEmpty()) {
                    return tous((JDialog) w, JFileChooser.class).get(0);
                }
            }
            return null;
        });
        lancer(() -> {
            if (fichier == null) {
                chooser.cancelSelection();
                return;
            }
            // Made absolute against the tests' working folder so that the chooser does not resolve
            // the name against its own current folder.
            chooser.setSelectedFile(fichier.getAbsoluteFile());
            // Approving closes the chooser as if the user had confirmed the choice.
            chooser.approveSelection();
        });
    }

    static JPanel panneau(FenetreGraphique f, int i) throws Exception {
        // Table i is taken as the i-th direct child panel of multipleTablesPanel.
        return edt(() -> (JPanel) f.multipleTablesPanel.getComponent(i));
    }

    static JTable table(FenetreGraphique f, int i) throws Exception {
        return tous(panneau(f, i), JTable.class).get(0);
    }

    static JTextField titre(FenetreGraphique f, int i) throws Exception {
        // The first text field in a table's panel is taken as its title field.
        return tous(panneau(f, i), JTextField.class).get(0);
    }

    static int nombreDeTables(FenetreGraphique f) throws Exception {
        return edt(() -> f.multipleTablesPanel.getComponentCount());
    }

    // Tape un titre puis quitte le champ
    static void titrer(FenetreGraphique f, int i, String texte) throws Exception {
        JTextField champ = titre(f, i);
        lancer(() -> {
            champ.setText(texte);
            // Fires focusLost on every listener so that code run when the field loses focus sees
            // the new title, with no real focus change needed.
            for (FocusListener l : champ.getFocusListeners()) {
                l.focusLost(new FocusEvent(champ, FocusEvent.FOCUS_LOST));
            }
        });
    }

    // Édite une cellule par son éditeur, comme un double-clic puis Entrée
    static boolean saisir(JTable t, int ligne, int colonne, String texte) throws Exception {
        return edt(() -> {
            // editCellAt returns false for a cell that cannot be edited, which is how the tests
            // detect a locked row.
            if (!t.editCellAt(ligne, colonne)) {
                return false;
            }
            ((JTextField) t.getEditorComponent()).setText(texte);
            // Stopping the edit commits the value to the model, like pressing Enter.
            t.getCellEditor().stopCellEditing();
            return true;
        });
    }

    static void verrouiller(JTable t, int ligne) throws Exception {
        edt(() -> {
            // Column 0 holds the lock checkbox; clicking its editor toggles the lock, so a second
            // call unlocks the row.
            t.editCellAt(ligne, 0);
            ((JCheckBox) t.getEditorComponent()).doClick();
            return null;
        });
    }

    static void cocherSupprimer(FenetreGraphique f, int i) throws Exception {
        JCheckBox c = tous(panneau(f, i), JCheckBox.class).get(0);
        edt(() -> {
            // Sets the panel's first checkbox directly instead of clicking it.
            c.setSelected(true);
            return null;
        });
    }

    // Contenu visible d'un tableau : une chaîne par ligne, colonnes séparées par '|'
    static List<String> lignes(JTable t) throws Exception {
        return edt(() -> {
            List<String> l = new ArrayList<>();
            for (int r = 0; r < t.getRowCount(); r++) {
                StringBuilder sb = new StringBuilder();
                for (int c = 0; c < t.getColumnCount(); c++) {
                    // Each value is appended as text, so a Boolean shows as true or false, for
                    // example false|site|||DATE for an unlocked row holding only a site.
                    sb.append(c > 0 ? "|" : "").append(t.getValueAt(r, c));
                }
                l.add(sb.toString());
            }
            return l;
        });
    }

    // Les comptes de .user.txt, déchiffrés avec les clés fixes 5 et 20
    static List<Map<String, String>> comptes() throws Exception {
        List<Map<String, String>> liste = new ArrayList<>();
        Map<String, String> compte = new HashMap<>();
        // A key:value line adds an entry to the current account and ---- closes that account;
        // lines after the last ---- are not returned.
        for (String ligne : Files.readAllLines(new File(".user.txt").toPath())) {
            if (ligne.equals("----")) {
                liste.add(compte);
                compte = new HashMap<>();
            } else {
                // Splits at the first colon only, so a value that contains colons stays whole.
                String[] p = ligne.split(":", 2);
                compte.put(p[0], new Chiffrage().dechiffrement(p[1], 5, 20));
            }
        }
        return liste;
    }

    // Démarre, crée un compte depuis la connexion, puis se connecte avec
    static FenetreGraphique nouveauCompte(String pseudo, String mdp, String email) throws Exception {
        demarrer();
        JDialog login = dialogue("Authentification");
        cliquerLien(login, "Créer un compte");
        JDialog creation = dialogue("Création de compte");
        // The six fields in order are last name, first name, user name, password, email and phone.
        remplir(creation, "Nom", "Prenom", pseudo, mdp, email, "0600000000");
        cliquer(creation, "Sauvegarder");
        cliquer(creation, OK);
        // After the save, the login dialog is still open and is filled directly.
        remplir(login, pseudo, mdp);
        cliquer(login, OK);
        return fenetre();
    }

    // Démarre et se connecte avec un compte existant
    static FenetreGraphique connecter(String pseudo, String mdp) throws Exception {
        demarrer();
        JDialog login = dialogue("Authentification");
        remplir(login, pseudo, mdp);
        cliquer(login, OK);
        return fenetre();
    }
}
