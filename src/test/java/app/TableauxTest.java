/*
 * Exercises tables and rows through the real window: adding, titling and deleting tables; adding,
 * sorting, locking and deleting rows; the Nouveau menu; and Ctrl+Z and Ctrl+Y. Each test starts
 * logged in as a fresh account from AvecCompte. It compares what the window shows with the tables
 * held in f.tablespass, which the private helpers at the end read. Saving and then loading checks
 * that the restored state matches what was shown.
 */
package app;

import static app.Ihm.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JDialog;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

// Tableaux, lignes, Nouveau, annuler et refaire
class TableauxTest extends AvecCompte {

    @Test
    void supprimerLeTableauDuMilieuGardeLesAutresEnPhase() throws Exception {
        // Each new table is appended last, so its title goes to index count minus one.
        for (String titre : new String[] {"Banque", "Jeux", "Mails"}) {
            cliquer(f, "Ajouter une table");
            titrer(f, nombreDeTables(f) - 1, titre);
        }
        // Ticks the delete box of the middle table, Jeux.
        cocherSupprimer(f, 1);
        cliquer(f, "Supprimer une table");
        assertEquals(List.of("Banque", "Mails"), titresFenetre());
        // The data must lose the same table as the window, which leaves Mails at index 1.
        assertEquals(List.of("Banque", "Mails"), titresDonnees());

        cliquer(panneau(f, 1), "Ajouter une ligne");
        saisir(table(f, 1), 0, 1, "gmail");
        titrer(f, 1, "Courriel");
        // Row counts from the data: Banque has 0 rows and Mails has 1.
        assertEquals(List.of(0, 1), lignesDonnees());

        // One undo reverts only the rename; the added row and its site stay.
        ctrl(f, KeyEvent.VK_Z);
        assertEquals(List.of("Banque", "Mails"), titresFenetre());
        assertEquals(List.of("false|gmail|||" + DATE), lignes(table(f, 1)));
        ctrl(f, KeyEvent.VK_Y);
        assertEquals(List.of("Banque", "Courriel"), titresFenetre());

        menu(f, "Sauvegarder");
        choisir(new File("coffre"));
        // Waits until the save has retitled the window before loading.
        attendre(() -> f.getTitle().equals("coffre") ? true : null);
        menu(f, "Charger");
        choisir(new File("coffre.txt"));
        assertEquals(List.of("Banque", "Courriel"), titresFenetre());
        // Banque had no rows, so it must reload empty.
        assertEquals(0, lignes(table(f, 0)).size());
        assertEquals(List.of("false|gmail|||" + DATE), lignes(table(f, 1)));
    }

    @Test
    void lesLignesSeTrientSeVerrouillentEtSeSuppriment() throws Exception {
        cliquer(f, "Ajouter une table");
        JTable t = table(f, 0);
        for (String site : new String[] {"banque", "amazon", "courrier"}) {
            cliquer(panneau(f, 0), "Ajouter une ligne");
            saisir(t, t.getRowCount() - 1, 1, site);
        }
        // Before any sort, rows keep the order in which they were added.
        assertEquals("false|banque|||" + DATE, lignes(t).get(0));

        cliquer(panneau(f, 0), "Trier A-Z");
        assertEquals(List.of("amazon", "banque", "courrier"), colonne(t, 1));
        // A second press reverses the order to descending.
        cliquer(panneau(f, 0), "Trier A-Z");
        assertEquals(List.of("courrier", "banque", "amazon"), colonne(t, 1));

        // La ligne choisie dans la vue triée est celle supprimée, dans la fenêtre et les données
        edt(() -> {
            // View row 2 is amazon, which is model row 1; deleting model row 2 would remove
            // courrier instead.
            t.setRowSelectionInterval(2, 2);
            return null;
        });
        cliquer(panneau(f, 0), "Supprimer une ligne");
        assertEquals(List.of("courrier", "banque"), colonne(t, 1));
        assertEquals(List.of(2), lignesDonnees());

        // Une ligne verrouillée ne s'édite ni ne se supprime
        verrouiller(t, 0);
        // A locked row refuses editing, so saisir returns false.
        assertFalse(saisir(t, 0, 1, "autre"));
        edt(() -> {
            t.setRowSelectionInterval(0, 0);
            return null;
        });
        cliquer(panneau(f, 0), "Supprimer une ligne");
        // The locked row survives the delete and shows true in its first column.
        assertEquals(List.of("true|courrier|||" + DATE, "false|banque|||" + DATE), lignes(t));
        assertEquals(List.of(2), lignesDonnees());
        // The lock flag must be set in the data model too, not only in the view.
        assertTrue(edt(() -> f.tablespass.get(0).getPasswords().stream().anyMatch(MDP::isLock)));
    }

    @Test
    void supprimerSansChoixAfficheLesMessagesDuCode() throws Exception {
        // With no table at all, delete shows one message; with a table but no box ticked, it shows
        // another.
        cliquer(f, "Supprimer une table");
        assertEquals("Aucun tableau a supprimer.", fermerMessage("Erreur"));
        cliquer(f, "Ajouter une table");
        cliquer(f, "Supprimer une table");
        assertEquals("Aucun tableau à supprimer (case non cochée).", fermerMessage("Erreur"));
        // With no row selected, an error is shown and the table stays.
        cliquer(panneau(f, 0), "Supprimer une ligne");
        assertEquals("Selectionner une ligne pour supprimer", fermerMessage("Erreur"));
        assertEquals(1, nombreDeTables(f));
    }

    @Test
    void nouveauRepartAVideSansAncienTableau() throws Exception {
        cliquer(f, "Ajouter une table");
        titrer(f, 0, "Ancien");
        // Nouveau must empty both the window and the data and set the title to Nouveau.
        menu(f, "Nouveau");
        assertEquals(0, nombreDeTables(f));
        assertEquals("Nouveau", edt(f::getTitle));
        assertEquals(0, (int) edt(() -> f.tablespass.size()));

        cliquer(f, "Ajouter une table");
        cliquer(panneau(f, 0), "Ajouter une ligne");
        ctrl(f, KeyEvent.VK_Z);
        // The second undo has nothing before the first added table, and it must not bring back
        // Ancien from before Nouveau.
        ctrl(f, KeyEvent.VK_Z);
        assertEquals(List.of("Titre du tableau"), titresFenetre());
        assertEquals(List.of("Titre du tableau"), titresDonnees());
    }

    @Test
    void annulerEtRefaireRendentChaqueEtatExact() throws Exception {
        cliquer(f, "Ajouter une table");
        titrer(f, 0, "Perso");
        cliquer(panneau(f, 0), "Ajouter une ligne");
        cliquer(panneau(f, 0), "Ajouter une ligne");
        saisir(table(f, 0), 0, 1, "site");
        saisir(table(f, 0), 1, 2, "moi");
        verrouiller(table(f, 0), 1);

        List<String> verrouille = List.of("false|site|||" + DATE, "true||moi||" + DATE);
        assertEquals(verrouille, lignes(table(f, 0)));

        // Three undos take back the lock and both cell edits, leaving two empty rows and the
        // title.
        ctrl(f, KeyEvent.VK_Z);
        ctrl(f, KeyEvent.VK_Z);
        ctrl(f, KeyEvent.VK_Z);
        assertEquals(List.of("false||||" + DATE, "false||||" + DATE), lignes(table(f, 0)));
        assertEquals(List.of("Perso"), titresFenetre());
        // Three redos replay those same three changes in order.
        ctrl(f, KeyEvent.VK_Y);
        ctrl(f, KeyEvent.VK_Y);
        ctrl(f, KeyEvent.VK_Y);
        assertEquals(verrouille, lignes(table(f, 0)));

        // Une modification après une annulation, puis son annulation : l'état d'avant, exact
        ctrl(f, KeyEvent.VK_Z);
        cliquer(panneau(f, 0), "Ajouter une ligne");
        // Undoing the added row must give back the unlocked state exactly.
        ctrl(f, KeyEvent.VK_Z);
        List<String> deverrouille = List.of("false|site|||" + DATE, "false||moi||" + DATE);
        assertEquals(deverrouille, lignes(table(f, 0)));
        ctrl(f, KeyEvent.VK_Y); // la ligne ajoutée se refait
        assertEquals(3, lignes(table(f, 0)).size());
        ctrl(f, KeyEvent.VK_Z);
        // Locking again is a new change made after an undo.
        verrouiller(table(f, 0), 1);
        ctrl(f, KeyEvent.VK_Y); // la modification a vidé l'historique à refaire
        assertEquals(verrouille, lignes(table(f, 0)));

        menu(f, "Sauvegarder");
        choisir(new File("perso.txt"));
        cliquer(panneau(f, 0), "Ajouter une ligne"); // non sauvegardée : le chargement l'oublie
        menu(f, "Charger");
        choisir(new File("perso.txt"));
        // Loading replaces the unsaved third row with the saved rows, and the lock is kept.
        assertEquals(verrouille, lignes(table(f, 0)));
        assertEquals(List.of("Perso"), titresFenetre());

        // Juste après un chargement, rien à annuler
        ctrl(f, KeyEvent.VK_Z);
        assertEquals(verrouille, lignes(table(f, 0)));
    }

    /**
     * Reads the message of the dialog with this title, then closes it with OK.
     */
    private String fermerMessage(String titre) throws Exception {
        JDialog d = dialogue(titre);
        String m = message(d);
        cliquer(d, OK);
        return m;
    }

    /**
     * Titles as shown in each table's title field, in panel order.
     */
    private List<String> titresFenetre() throws Exception {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < nombreDeTables(f); i++) {
            l.add(edt(titre(f, i)::getText));
        }
        return l;
    }

    /**
     * Titles as stored in the data model.
     */
    private List<String> titresDonnees() throws Exception {
        return edt(() -> f.tablespass.getTables().stream().map(Passwords::getName).collect(Collectors.toList()));
    }

    /**
     * Row counts per table in the data model, in table order.
     */
    private List<Integer> lignesDonnees() throws Exception {
        return edt(() -> f.tablespass.getTables().stream().map(Passwords::size).collect(Collectors.toList()));
    }

    /**
     * Values of one column in view order, so any sort shows here.
     */
    private static List<Object> colonne(JTable t, int c) throws Exception {
        return edt(() -> {
            List<Object> l = new ArrayList<>();
            for (int r = 0; r < t.getRowCount(); r++) {
                l.add(t.getValueAt(r, c));
            }
            return l;
        });
    }
}
