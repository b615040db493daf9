package app;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableRowSorter;

public class FenetreGraphique extends JFrame implements ActionListener{
    TablePass tablespass = new TablePass();
    MementoList mementoList = new MementoList();

    int dimensionL = 800;
    int dimensionH = 600;
    JPanel multipleTablesPanel = new JPanel(); // Panel pour accueillir tous les tableaux, dans la fenetre

    JTable table; // Tableau
    DefaultTableModel tableModel = new DefaultTableModel(); //Modèle de tableau pour la table

    File fichierCharge = null; // Fichier actuellement chargé si aucun on initialise le fichier à null
    File fichierUser = new File(".user.txt"); // Fichier de configuration pour l'utilisateur

    List<User> userList = new ArrayList<>(); // Liste d'utilisateurs
    User user = new User();
    boolean trie = true; // Var pour indiquer si les table doivent être triées ou non
    Traduction traduction = new Traduction();
    private Chiffrage chiffrage = new Chiffrage();

    int keyA = 5; // Clé A pour le chiffrement
    int keyB = 20; // Clé B pour le chiffrement

    public FenetreGraphique() {
        LocalDate date = LocalDate.now();
        System.out.println("Date courante : " + date);

        // mementoList observes tablespass, so changes to it feed the undo history.
        tablespass.ajouterObservateur(mementoList);

        // Authentification Utilisateur
        if (!authentifierUtilisateur()) {
            // Authentication runs before any component is built, and a failure ends the process.
            JOptionPane.showMessageDialog(null, "Authentification échouée. L'application va se fermer.", "Erreur", JOptionPane.ERROR_MESSAGE);
            System.exit(0);
        }

        setSize(dimensionL, dimensionH);
        setResizable(false);

        setTitle(traduction.getTextTitleWindow());
        
        barreDeHaut();
        corpsExterieur();

        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE); // la fermeture est décidée par le windowClosing de barreDeHaut
        // The main file is loaded after the window is shown, and only when the profile asks for
        // it. A bad path ends in the loader's error dialog.
        setVisible(true);
        
        // Charger le fichier celon les parametrages utilisateur
        if(user.isStartAppWithMainFile()){chargerFichier(user.getPathToMainFile());}        
    }

    /**
     * Returns the same label for every header cell it serves; here it shows the padlock over
     * column 0.
     */
    class HeaderRenderer implements TableCellRenderer {
        private final JLabel label;
    
        public HeaderRenderer(JLabel label) {
            this.label = label;
        }
    
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            return label;
        }
    }
    
    // Renderer personnalisé pour afficher une case à cocher centrée
    class CheckBoxRenderer extends JCheckBox implements TableCellRenderer {
        /**
         * One instance paints every cell of the column, so its state is set from each cell's
         * value.
         */
        public CheckBoxRenderer() {
            setHorizontalAlignment(JLabel.CENTER);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            if (value instanceof Boolean) {
                setSelected((Boolean) value); // Initialise l'état de la case
            }
            return this;
        }
    }

    // Modèle de tableau personnalisé qui bloque l'édition des lignes verrouillées
    class EditableTableModel extends DefaultTableModel {

        private boolean[] editableRows; // Tableau pour gérer l'éditabilité des lignes

        public EditableTableModel(Object[] columnNames, int rowCount) {
            super(columnNames, rowCount);
            editableRows = new boolean[rowCount]; // Initialiser le tableau d'éditabilité
            Arrays.fill(editableRows, true); // Par défaut, toutes les lignes sont éditables
        }

        /**
         * When column 0 holds true, columns 1 to 4 are read-only. Column 0 stays editable through
         * the default rule, so a row can always be unlocked.
         */
        @Override
        public boolean isCellEditable(int row, int column) {
            // Colonnes 1 à 4 selon la colonne 0 de la cellule en cours
            if (column >= 1 && column <= 4) {
                Object valueAt = getValueAt(row, 0); // Valeur de la première colonne
                // Vérifie si la valeur est de type Boolean
                if (valueAt instanceof Boolean) {
                    return !((Boolean) valueAt); // Permet l'édition si la première colonne est false
                }
                return true; // Par défaut, éditable si pas de valeur Boolean
            }
            return super.isCellEditable(row, column); // Pour les autres colonnes
        }

        // Méthode pour changer l'état d'éditabilité d'une ligne
        public void updateRowEditableState(int row) {
            // The row argument is not used; the whole model is reported as changed.
            fireTableDataChanged(); // Réveille les listeners pour rafraîchir l'affichage
        }
    }

    /**
     * Refreshes the whole model each time editing of a cell starts.
     */
    class CheckBoxEditor extends DefaultCellEditor {
        public CheckBoxEditor(JCheckBox checkBox) {
            super(checkBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            JCheckBox checkBox = (JCheckBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
            // Récupère le modèle personnalisé et met à jour l'état d'éditabilité
            ((EditableTableModel) table.getModel()).updateRowEditableState(row);
            return checkBox;
        }
    }

    private void motDePasseOublie() {
        // Container for email, password and code fields
        JPanel panel = new JPanel(new GridLayout(4, 2));
        JLabel emailLabel = new JLabel("Entrez votre email:");
        JLabel passwordLabel = new JLabel("Mot de passe:");
        JTextField emailField = new JTextField();
        JPasswordField passwordField = new JPasswordField();

        panel.add(emailLabel); panel.add(emailField);
        panel.add(passwordLabel); panel.add(passwordField);

        JLabel codeLabel = new JLabel("Entrez le code:");
        JTextField codeField = new JTextField();
        panel.add(codeLabel); panel.add(codeField);

        if (JOptionPane.showConfirmDialog(null, panel, "Mot de passe oublié", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
            // The list is reloaded so that a search made before login sees every account in the
            // file.
            loadAllUser();
            for (User userTmp : userList) {
                // Le code est la clé A de l'utilisateur (affichée dans Profil > Moi)
                if (userTmp.getEMail().equals(emailField.getText()) && String.valueOf(userTmp.getA()).equals(codeField.getText().trim())) {
                    // userTmp is an entry of userList, so rewriting the file from userList stores
                    // the new password.
                    userTmp.setPassword(new String(passwordField.getPassword()));
                    sauvegarderDansFichierUser();
                    return;
                }
            }
            JOptionPane.showMessageDialog(null, "Email ou code incorrect.", "Erreur", JOptionPane.ERROR_MESSAGE);
        }
    }

    // Charger tous les utilisateurs du fichier de configuration
    private void loadAllUser() { 
        userList.clear(); // La liste ne garde que les utilisateurs du fichier
        // A missing file leaves userList empty, so no login can succeed until an account is
        // created.
        try (BufferedReader br = new BufferedReader(new FileReader(fichierUser))) {
            String line;
            User currentUser = new User();

            // Découpe le fichier 
            while ((line = br.readLine()) != null) {
                line = line.trim();

                // A record is added only on its closing ----, so trailing lines without one are
                // discarded.
                if (line.equals("----")) {
                    userList.add(currentUser);
                    currentUser = new User(); 
                } else {
                    // The limit of 2 keeps any ':' inside the value, such as in a path.
                    String[] parts = line.split(":", 2);
                    if (parts.length == 2) {
                        String key = parts[0].trim().toLowerCase();
                        String value = parts[1].trim();
                        // Values are decrypted with the fixed file keys; digits and punctuation
                        // come back unchanged.
                        value = chiffrage.dechiffrement(value, keyA, keyB);
                        
                        switch (key) { // decoupe les valeurs du fichier .user.txt en fonction des param
                            case "nom":
                                currentUser.setFirstName(value);
                                break;
                            case "prenom":
                                currentUser.setLastName(value);
                                break;
                            case "pseudo":
                                currentUser.setUserName(value);
                                break;
                            case "mdp":
                                currentUser.setPassword(value);
                                break;
                            case "email":
                                currentUser.setEMail(value);
                                break;
                            case "tel":
                                currentUser.setTel(value);
                                break;
                            case "a":
                                currentUser.setA(Integer.parseInt(value));
                                break;
                            case "b":
                                currentUser.setB(Integer.parseInt(value));
                                break;
                            case "path":
                                currentUser.setPathToMainFile(value);
                                break;
                            case "language":
                                currentUser.setLanguage(value);
                                break;
                            case "start":
                                currentUser.setStartAppWithMainFile(Boolean.parseBoolean(value));
                                break;
                            case "save":
                                currentUser.setAutoSave(Boolean.parseBoolean(value));
                                break;
                            case "block":
                                currentUser.setAutoBlockPassword(Boolean.parseBoolean(value));
                                break;
                            default:
                                System.err.println("Champ inconnu : " + key);
                        }
                    }
                }
            }
        } catch (FileNotFoundException e) {
            System.err.println("Fichier introuvable : " + e.getMessage());
        } catch (IOException e) {
            System.err.println("Erreur de lecture : " + e.getMessage());
        }
    }

    // Bouton de menu
    private void barreDeHaut() {
        JMenuBar menuBar = new JMenuBar();
        setJMenuBar(menuBar); //On crée une barre de menu et on l'attache à la fenêtre

        //------------------------------FICHIER------------------------------------------
        JMenu FileMenu = new JMenu(traduction.getTextFile());
        menuBar.add(FileMenu); // Menu File

        // Options Files
        JMenuItem newItem = new JMenuItem(traduction.getTextNewFile());
        JMenuItem chargerItem = new JMenuItem(traduction.getTextChargeFile());
        JMenuItem sauvegarderItem = new JMenuItem(traduction.getTextSaveFile());
        JMenuItem sauvegarderItemA = new JMenuItem(traduction.getTextSaveAsFile());
        JMenuItem quitterItem = new JMenuItem(traduction.getTextLeaveFile());

        FileMenu.add(newItem);
        FileMenu.add(chargerItem);
        FileMenu.add(sauvegarderItem);
        FileMenu.add(sauvegarderItemA);
        FileMenu.add(new JSeparator());
        FileMenu.add(quitterItem);
        
        // Ajout des actionCommand pour identifier chaque bouton
        newItem.setActionCommand("menu_nouveau");
        chargerItem.setActionCommand("menu_charger");
        sauvegarderItem.setActionCommand("menu_sauvegarder");
        sauvegarderItemA.setActionCommand("menu_sauvegarder_a");
        quitterItem.setActionCommand("menu_quitter");

        // Ajouter les Action Listeners
        newItem.addActionListener(this);
        chargerItem.addActionListener(this);
        sauvegarderItem.addActionListener(this);
        sauvegarderItemA.addActionListener(this);
        quitterItem.addActionListener(this);
        
        // Ajouter les keyStroke pour le menu fichier
        newItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_DOWN_MASK));
        chargerItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_DOWN_MASK));
        sauvegarderItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_DOWN_MASK));
        sauvegarderItemA.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_DOWN_MASK));
        quitterItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, KeyEvent.CTRL_DOWN_MASK));
        
        // Créer et ajouter le Ctrl+Z au formulaire HAUT
        KeyStroke ctrlZ = KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_DOWN_MASK);
        // WHEN_IN_FOCUSED_WINDOW lets Ctrl+Z act whichever component has the focus, unless that
        // component binds the key itself.
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(ctrlZ, "undo");
        getRootPane().getActionMap().put("undo", new AbstractAction() { // Action au Ctrl+Z
            @Override
            public void actionPerformed(ActionEvent e) {
                if (mementoList.size() > 0) {
                    TablePass tabTmp = mementoList.undo();
                    // A null result leaves the tables as they are.
                    if(tabTmp != null){
                        tablespass.setTables(tabTmp.getTables(), false, false); // reboucle pour éviter d'ajouter dans memento le tableau actuelle
                        refreshTable(tabTmp);
                    }                    
                }                
            }
        });

        // Créer et ajouter le Ctrl+Y au formulaire HAUT
        KeyStroke ctrlY = KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.CTRL_DOWN_MASK);
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(ctrlY, "redo");
        getRootPane().getActionMap().put("redo", new AbstractAction() { // Action au Ctrl+Y
            @Override
            public void actionPerformed(ActionEvent e) {
                if (mementoList.size() > 0) {
                    TablePass tabTmp = mementoList.redo();                    
                    if(tabTmp != null){
                        refreshTable(tabTmp);
                        tablespass.setTables(tabTmp.getTables(), false); // reboucle pour éviter d'ajouter dans memento le tableau actuelle
                    }
                }                
            }
        });
        
        //------------------------------Profil------------------------------------------
        JMenu ProfilMenu = new JMenu(traduction.getTextProfile());
        menuBar.add(ProfilMenu); // Menu Profil

        // Options Profile
        JMenuItem meItem = new JMenuItem(traduction.getTextMe());
        JMenuItem paramItem = new JMenuItem(traduction.getTextParameter());
        
        ProfilMenu.add(meItem);
        ProfilMenu.add(new JSeparator());
        ProfilMenu.add(paramItem);

        // Ajout des actionCommand pour identifier chaque bouton
        meItem.setActionCommand("profil_moi");
        paramItem.setActionCommand("profil_parametre");

        // Ajouter les Action Listeners
        meItem.addActionListener(this);
        paramItem.addActionListener(this);
        
        // Quitter la fenetre
        this.addWindowListener(new WindowAdapter() { 
            @Override
            public void windowClosing(WindowEvent e) {//Ajoute la possibilité de changer l'action en fermant la fenetre
                // isSaveBeforeExit is true when nothing changed since the last save or load.
                if(!user.isSaveBeforeExit()){ // test si il le fichier n'a pas été modifier depuis sa derniere sauvegarde
                    if(JOptionPane.showConfirmDialog(null, traduction.getTextMessageBeforeQuit(), traduction.getHeadTextBeforeQuit(), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION){
                        sauvegarderFichier();
                        if(user.isSaveBeforeExit()){System.exit(0);} // sauvegarde annulée ou échouée : la fenêtre reste ouverte
                    }else{System.exit(0);}
                }else{System.exit(0);}   
            }
        });
    }
    
     // Corps du formulaire EXTERIEUR
    private void corpsExterieur() {
        // Utilisation d'un BoxLayout pour empiler les tableaux
        multipleTablesPanel.setLayout(new BoxLayout(multipleTablesPanel, BoxLayout.Y_AXIS));

        // Bouton pour ajouter un tableau
        JButton addTableButton = new JButton(traduction.getTextAddTable());
        addTableButton.addActionListener(e -> {
           creationTableau();
        });
        
        // Bouton pour supprimer un tableau
        JButton deleteTableButton = new JButton(traduction.getTextDeleteTable());
        deleteTableButton.addActionListener(e -> {
            supprimerTableau();
        });

        // Panel pour les boutons (pour les aligner)
        JPanel buttonPanel = new JPanel();
        buttonPanel.add(addTableButton);
        buttonPanel.add(deleteTableButton);

        // Panel pour le titre, le bouton et je réceptacle des tableaux
        JPanel titlePanel = new JPanel(new BorderLayout());
        titlePanel.add(buttonPanel, BorderLayout.NORTH);
        titlePanel.add(new JScrollPane(multipleTablesPanel), BorderLayout.CENTER);

        getContentPane().add(titlePanel);
    }

    // Initialisation crée un table
    private void creationTableau(){
        // Path of the add-table button; it also appends an empty entry to tablespass.
        creationTableau(false);
    }

    // Fonction qui crée un table avec les configuration spécifique de la table
    private void creationTableau(boolean mementoManage) {
        // Création d'un tableau avec cinq colonnes et zéro ligne
        EditableTableModel model = new EditableTableModel(new Object[]{"", traduction.getTextPlatform(), traduction.getTextName(), traduction.getTextPassword(), traduction.getTextExpiration()}, 0);
        JTable table = new JTable(model);
        table.setFillsViewportHeight(true);

        // Configuration de la taille de chaque colonne
        table.getColumnModel().getColumn(0).setPreferredWidth(30); // Largeur de la colonne de verrouillage
        table.getColumnModel().getColumn(1).setPreferredWidth(400); // Largeur de la colonne plateforme
        table.getColumnModel().getColumn(2).setPreferredWidth(700); // Largeur de la colonne nom
        table.getColumnModel().getColumn(3).setPreferredWidth(700); // Largeur de la colonne mot de passe
        table.getColumnModel().getColumn(4).setPreferredWidth(500); // Largeur de la colonne expiration

        table.setPreferredScrollableViewportSize(new Dimension(400, 100)); // Taille de la zone au survol

        // Définir l'image de l'en-tête de la colonne 0 et son action
        ImageIcon originalIcon = new ImageIcon("cadena.png");
        Image scaledImage = originalIcon.getImage().getScaledInstance(12, 12, Image.SCALE_SMOOTH); // Taille de l'image
        ImageIcon icon = new ImageIcon(scaledImage);

        JLabel imageLabel = new JLabel(icon);
        imageLabel.setHorizontalAlignment(JLabel.CENTER); 
        imageLabel.setVerticalAlignment(JLabel.CENTER); 

        table.getColumnModel().getColumn(0).setHeaderRenderer(new HeaderRenderer(imageLabel));
        table.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(new JCheckBox()));
        table.getColumnModel().getColumn(0).setCellRenderer(new CheckBoxRenderer());

         // Configuration du TableRowSorter pour le tri
        TableRowSorter<DefaultTableModel> sorter = new TableRowSorter<>(model);
        // With sorting, view and model row indexes differ, so handlers convert view indexes before
        // touching the model.
        table.setRowSorter(sorter);

        // Ajout du tableau avec une case à cocher
        JPanel tablePanel = new JPanel();
        tablePanel.setLayout(new BorderLayout());

        // Headerpanel
        JPanel headerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT)); 

        // Ajout d'un champ de texte pour donner un titre au tableau
        JTextField titleField = new JTextField(traduction.getTextTitleTable(), 20);
        titleField.setHorizontalAlignment(JTextField.CENTER);
        titleField.setFont(new Font("Arial", Font.BOLD, 14));
        headerPanel.add(titleField);
        titleField.addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {}
            @Override
            public void focusLost(FocusEvent e) {printText();}
            private void printText() {
                // The index is looked up at each event, because removing an earlier table shifts
                // this panel. It must equal the table's position in tablespass.
                int tableIndex = multipleTablesPanel.getComponentZOrder(tablePanel); // index actuel du tableau
                System.out.println("Index du tableau: " + tableIndex + ", Titre du tableau: " + titleField.getText());
                tablespass.update(tableIndex, titleField.getText());

                user.setSaveBeforeExit(false); // Get au programme que le fire a été modifie depui sa derniere sauvegarde

                Boolean autoSaveTrueFalse = user.isAutoSave();
                System.out.println("AutoSave : " + autoSaveTrueFalse);
                if(autoSaveTrueFalse){
                    // Autosave only runs once a file has been chosen, so it never opens a save
                    // dialog.
                    if(fichierCharge != null){
                        sauvegarderFichier(); // mettre si dans le fire auto save à true
                    }
                }
            }
        });

        // Ajouter la case à cocher pour supprimer le tableau
        JCheckBox deleteCheckBox = new JCheckBox(traduction.getTextDelete());
        deleteCheckBox.setSelected(false); // Initialiser comme décochée
        deleteCheckBox.setFont(new Font("Arial", Font.PLAIN, 14));
        deleteCheckBox.setForeground(Color.BLACK);
        headerPanel.add(deleteCheckBox);

        tablePanel.add(headerPanel, BorderLayout.NORTH); // ajout au panel principal
        
        // Ajout du table dans un JScrollPane
        JScrollPane scrollPane = new JScrollPane(table);
        scrollPane.setPreferredSize(new Dimension(dimensionL, 400)); // Taille fixe pour chaque table
        tablePanel.add(scrollPane, BorderLayout.CENTER);

        // Panel des boutons
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));

        // Ajouter un bouton pour ajouter une ligne
        JButton addRowButton = new JButton(traduction.getTextAddRow());
        addRowButton.addActionListener(e -> {
            // Générer une date à 15 jours de la date actuelle formatée en dd-MM-yyyy
            String expirationDate = LocalDate.now().plusDays(15).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        
            // New rows start unlocked, with empty text and an expiry 15 days ahead in the
            // dd-MM-yyyy pattern the loader parses.
            model.addRow(new Object[]{false, "", "", "", expirationDate});

            // Empty strings encrypt to empty strings, so storing them plain matches what the
            // listener would store.
            tablespass.add(new MDP("", "", "", expirationDate), multipleTablesPanel.getComponentZOrder(tablePanel)); // Ajout du mdp dans le tableau

            user.setSaveBeforeExit(false); // Get au programme que le fire a été modifie depui sa derniere sauvegarde

            Boolean autoSaveTrueFalse = user.isAutoSave();
            System.out.println("AutoSave : " + autoSaveTrueFalse);
            if(autoSaveTrueFalse){
                if(fichierCharge != null){
                    sauvegarderFichier(); // mettre si dans le fire auto save à true
                }
            }
        });
        buttonPanel.add(addRowButton);

        // Ajouter un bouton pour supprimer une ligne
        JButton deleteRowButton = new JButton(traduction.getTextDeleteRow());
        deleteRowButton.addActionListener(e -> {
            // Récupérer l'index de la ligne sélectionnée dans le tableau
            int[] selectedRows = table.getSelectedRows(); // Utilisation de getSelectedRows pour plusieurs sélections
            
            if (selectedRows.length > 0) {
                // Selected view rows are handled from last to first. Removing a row only shifts
                // the view rows after it, so the indexes still to process stay valid.
                for(int i = selectedRows.length-1; i >= 0; i--){

                    int row = table.convertRowIndexToModel(selectedRows[i]); // Ligne du modèle, même après un tri

                    Boolean valueAt = (Boolean) model.getValueAt(row, 0); // Colonne 0
                    // Locked rows are skipped. Passing the model row to tablespass.remove requires
                    // tablespass rows to follow model order.
                    if (Boolean.FALSE.equals(valueAt)) { // Vérifie si la valeur est false
                        model.removeRow(row); // Supprimer la ligne correspondante
                        tablespass.remove(multipleTablesPanel.getComponentZOrder(tablePanel), row); // Suppression du mdp dans la list
                    }

                    // Autosave may run once per selected row.
                    user.setSaveBeforeExit(false); // Get au programme que le fire a été modifie depui sa derniere sauvegarde

                    Boolean autoSaveTrueFalse = user.isAutoSave();
                    System.out.println("AutoSave : " + autoSaveTrueFalse);
                    if(autoSaveTrueFalse){
                        if(fichierCharge != null){
                            sauvegarderFichier(); // mettre si dans le fire auto save à true
                        }
                    }
                }              
            } else {
                JOptionPane.showMessageDialog(tablePanel, traduction.getTextSelectRowToDelete(), traduction.getTextError(), JOptionPane.WARNING_MESSAGE);
            }
        });
        buttonPanel.add(deleteRowButton);

        // Bouton pour trier le tableau
        JButton sortButton = new JButton(traduction.getTextSortAZ());
            sortButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // trie is a window field, so the direction alternates across every table's
                    // sort button, not per table. Sorting uses column 1, the platform.
                    if(trie){
                        sorter.setSortKeys(Arrays.asList(
                            new RowSorter.SortKey(1, SortOrder.ASCENDING))); // Trier par colonne 1, ascendant
                        trie = false;
                    }else{
                        sorter.setSortKeys(Arrays.asList(
                            new RowSorter.SortKey(1, SortOrder.DESCENDING))); // Trier par colonne 1, descendant
                        trie = true;
                    }
                }
            });

        buttonPanel.add(sortButton);

        // Ajout des boutons en bas
        tablePanel.add(buttonPanel, BorderLayout.SOUTH);

        // Limiter la taille du tablePanel
        tablePanel.setMaximumSize(new Dimension(450, 250));
        tablePanel.setPreferredSize(new Dimension(450, 250));
        
        // Ajout du tablePanel au multipleTablesPanel
        multipleTablesPanel.add(tablePanel);
        multipleTablesPanel.revalidate();
        multipleTablesPanel.repaint();

        // Loading and refresh pass true and fill tablespass themselves; appending here too would
        // duplicate entries.
        if(!mementoManage){
            tablespass.add(new ArrayList<>(), traduction.getTextTitleTable());

            System.out.println("Tableau ajouté : "+tablespass.size());
        }

        table.getModel().addTableModelListener(new TableModelListener() {
            @Override
            public void tableChanged(TableModelEvent e) {
                // Only UPDATE events are mirrored. addRow fires INSERT and removeRow fires DELETE,
                // and the add and delete handlers record those themselves.
                if (e.getType() == TableModelEvent.UPDATE) {                    
                    int tableauToUpdate = multipleTablesPanel.getComponentZOrder(tablePanel); // index panel du tableau a update

                    // For a cell edit, firstRow is the model row, unaffected by sorting.
                    int row = e.getFirstRow(); // Ligne modifiée
                    int column = e.getColumn(); // Colonne modifiée

                    System.out.println("\nTableau "+ tableauToUpdate +" modif : row : "+ row +" col : "+ column);

                    // Index 0 stays unused so the indexes line up with model columns 1 to 3.
                    String[] rowValues = new String[4];

                    for(int i = 1; i < rowValues.length; i++){
                        rowValues[i] = (String)model.getValueAt(row, i);    
                    }
                    
                    // Platform, name and password are stored encrypted with the user's own keys;
                    // lock and date stay plain.
                    MDP newMdp = new MDP(chiffrage.chiffrement(rowValues[1], user.getA(), user.getB()), 
                    chiffrage.chiffrement(rowValues[2], user.getA(), user.getB()), 
                    chiffrage.chiffrement(rowValues[3], user.getA(), user.getB()), 
                    (Boolean)model.getValueAt(row, 0), 
                    (String)model.getValueAt(row, 4));
                    tablespass.update(tableauToUpdate, row, newMdp);


                    user.setSaveBeforeExit(false); // Get au programme que le fire a été modifie depui sa derniere sauvegarde

                    Boolean autoSaveTrueFalse = user.isAutoSave();
                    System.out.println("AutoSave : " + autoSaveTrueFalse);
                    if(autoSaveTrueFalse){
                        if(fichierCharge != null){
                            sauvegarderFichier(); // mettre si dans le fire auto save à true
                        }
                    }
                }
            }
        });
    }

    // Fonction pour supprimer un tableau
    private void supprimerTableau() {
        if (multipleTablesPanel.getComponentCount() > 0) {
            List<Component> tablesToRemove = new ArrayList<>();

            // Checked panels are collected first, so the container is not changed while its
            // components are scanned.
            Component[] components = multipleTablesPanel.getComponents();
            for (Component component : components) {
                if (component instanceof JPanel) {
                    JPanel tablePanel = (JPanel) component;

                    // Vérifiez si le tablePanel contient la JCheckBox
                    Component[] panelComponents = tablePanel.getComponents();
                    for (Component panelComponent : panelComponents) {
                        if (panelComponent instanceof JPanel) {
                            Component[] headerComponents = ((JPanel) panelComponent).getComponents();
                            for (Component headerComponent : headerComponents) {
                                if (headerComponent instanceof JCheckBox) {
                                    JCheckBox checkBox = (JCheckBox) headerComponent;
                                    if (checkBox.isSelected()) {
                                        tablesToRemove.add(tablePanel); // Ajouter à la liste si la case est cochée
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Supprimer les tableaux cochés si la liste n'est pas vide
            if (!tablesToRemove.isEmpty()) {
                for (Component tablePanel : tablesToRemove) {
                    // The index is read just before each removal, so it accounts for tables
                    // already removed and stays aligned with tablespass.
                    tablespass.remove(multipleTablesPanel.getComponentZOrder(tablePanel)); // suppresion du tableau dans la list
                    multipleTablesPanel.remove(tablePanel);
                }
                multipleTablesPanel.revalidate();
                multipleTablesPanel.repaint();
            } else {
                // Pas de tableau coché
                JOptionPane.showMessageDialog(multipleTablesPanel, traduction.getTextErrorDeleteTable(), traduction.getTextError(), JOptionPane.INFORMATION_MESSAGE);
            }
        }else{
            JOptionPane.showMessageDialog(multipleTablesPanel, traduction.getTextErrorDeleteTableNotFound(), traduction.getTextError(), JOptionPane.WARNING_MESSAGE);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String actionCommand = e.getActionCommand();

        // Déterminer l'action en fonction de l'ActionCommand
        if ("menu_quitter".equals(actionCommand)) { // QUITTER
            // Ajout de la confirmation
            int choice = JOptionPane.showConfirmDialog(this, traduction.getTextConfirmeQuit(), traduction.getTextLeave(), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
            if (choice == JOptionPane.YES_OPTION) {
                System.exit(0);
            }
        } 
        else if ("menu_nouveau".equals(actionCommand)) { //NOUVEAU
            // Réinitialiser l'affichage pour un nouveau tableau
            multipleTablesPanel.removeAll();
            multipleTablesPanel.revalidate();
            multipleTablesPanel.repaint();

            // tableModel is the window field, not the model of any shown table.
            tableModel.setRowCount(0); // Réinitialiser le modèle de tableau
            tablespass.clear(); // Vider les données
            mementoList.clear(); // et l'historique, comme au démarrage
            fichierCharge = null; // Aucun fichier chargé
            setTitle(traduction.getTextNewFile()); // Mettre à jour le titre de la fenêtre
        }
        else if ("menu_charger".equals(actionCommand)) { // CHARGER
            chargerFichier();
        }
        else if ("menu_sauvegarder".equals(actionCommand)) { // SAUVEGARDER
            sauvegarderFichier();
        }
        else if ("menu_sauvegarder_a".equals(actionCommand)) { // SAUVEGARDER SOUS
            sauvegarderFichierA();
        }
        else if ("profil_moi".equals(actionCommand)) { // PROFIL
            fenetreProfil(false);
        }
        else if ("profil_parametre".equals(actionCommand)) { // PARAMETRES
            // parametre may dispose this window and open a new one.
            parametre();
            traduction.setLanguage(user.getLanguage());
        }
    }

    private void parametre() {
        List<String> listOfLanguage = traduction.getListOfLanguage();
    
        // We'll use an int array so that it's accessible in the lambda
        int[] selectedIndex = new int[1];
        // Falls back to the first language when the user's language is not in the list.
        selectedIndex[0] = 0;
    
        // Set the initial index
        for (int i = 0; i < listOfLanguage.size(); i++) {
            if (listOfLanguage.get(i).equals(user.getLanguage())) {
                selectedIndex[0] = i;
            }
        }
    
        // Create a panel for the dialog
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    
        // Create the label with the dynamic language text from traduction
        JLabel label = new JLabel(traduction.getTextLanguage());
        label.setHorizontalAlignment(SwingConstants.CENTER);
        label.setAlignmentX(Component.CENTER_ALIGNMENT);
    
        // Create buttons to change language
        JLabel languageLabel = new JLabel(user.getLanguage());
    
        JButton backwardButton = new JButton("<");
        backwardButton.addActionListener(e -> {
            if (selectedIndex[0] > 0) {
                selectedIndex[0]--;
            }
            languageLabel.setText(listOfLanguage.get(selectedIndex[0]));
            // The label is shown in the candidate language before it is confirmed.
            label.setText(traduction.getTextLanguage(listOfLanguage.get(selectedIndex[0])));
        });
    
        JButton forwardButton = new JButton(">");
        forwardButton.setFocusable(false);
        forwardButton.addActionListener(e -> {
            if (selectedIndex[0] < listOfLanguage.size() - 1) {
                selectedIndex[0]++;
            }
            languageLabel.setText(listOfLanguage.get(selectedIndex[0]));
            label.setText(traduction.getTextLanguage(listOfLanguage.get(selectedIndex[0])));
        });
    
        backwardButton.setFocusable(false);
        languageLabel.setHorizontalAlignment(SwingConstants.CENTER);
    
        // Create a panel for the buttons
        JPanel buttonsPanel = new JPanel();
        buttonsPanel.setLayout(new BoxLayout(buttonsPanel, BoxLayout.X_AXIS));
    
        // Center the buttons horizontally
        buttonsPanel.add(Box.createHorizontalGlue());
        buttonsPanel.add(backwardButton);
        buttonsPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonsPanel.add(languageLabel);
        buttonsPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonsPanel.add(forwardButton);
        buttonsPanel.add(Box.createHorizontalGlue());
    
        // Add components to the main panel
        panel.add(label);
        panel.add(Box.createRigidArea(new Dimension(0, 10)));
        panel.add(buttonsPanel);
    
        // Show a dialog and capture the choice
        int option = JOptionPane.showConfirmDialog(
            null,
            panel,
            traduction.getTextParameter(),
            JOptionPane.OK_CANCEL_OPTION,
            JOptionPane.PLAIN_MESSAGE
        );
    
        // Check if the user clicked OK
        if (option == JOptionPane.OK_OPTION) {
            // Update the user's language preference
            user.setLanguage(listOfLanguage.get(selectedIndex[0]));
            traduction.setLanguage(user.getLanguage()); // Update the language manager
    
            // The language is written to the user file before the table question, so it persists
            // even if the table save is cancelled.
            sauvegarderDansFichierUser();

            String message = traduction.getTextMessageAlerteSaveParameter();
            int confirmed = JOptionPane.showConfirmDialog(null, message, traduction.getTextAlerte(), JOptionPane.YES_NO_CANCEL_OPTION);
            // Yes saves the tables, No rebuilds without saving, and Cancel keeps this window. A
            // save cancelled in the chooser counts as Cancel.
            if (confirmed == JOptionPane.YES_OPTION) {
                sauvegarderFichier();
                if (!user.isSaveBeforeExit()) { confirmed = JOptionPane.CANCEL_OPTION; } // sauvegarde annulée ou échouée : la fenêtre reste, comme pour Annuler
            }
            if (confirmed != JOptionPane.CANCEL_OPTION) {
                // Refresh the language
                this.dispose(); // Fermer la fenêtre actuelle
                // The window is rebuilt so every label is relabelled. dispose fires no
                // windowClosing, and the new window asks for login again.
                SwingUtilities.invokeLater(() -> new FenetreGraphique()); // Réinitialiser
            }
        }
    }
    
    // authentification
    private boolean authentifierUtilisateur() {
        // Container for username and password fields
        JPanel panel = new JPanel(new GridLayout(4, 2));
        JLabel usernameLabel = new JLabel("Nom d'utilisateur:");
        JLabel passwordLabel = new JLabel("Mot de passe:");
        JTextField usernameField = new JTextField();
        JPasswordField passwordField = new JPasswordField();
        JLabel passForgetLabel = new JLabel ("<html><u>mot de passe oublié..</u></html>");
        passForgetLabel.setForeground(Color.BLUE);
        passForgetLabel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e ){
                motDePasseOublie();
            }
        });
        JLabel createProfil = new JLabel ("<html><u>Créer un compte</u></html>");
        createProfil.setForeground(Color.BLACK);
        // Both links open their dialogs above the login dialog, which stays open and still checks
        // its fields on OK.
        createProfil.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e ){
                fenetreProfil(true);
            }
        });
        
        panel.add(usernameLabel);
        panel.add(usernameField);
        panel.add(passwordLabel);
        panel.add(passwordField);
        panel.add(createProfil);
        panel.add(passForgetLabel);
        
        // Show a dialog that asks for the username and password
        int result = JOptionPane.showConfirmDialog(null, panel, "Authentification", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        
        if (result == JOptionPane.OK_OPTION) {
            String username = usernameField.getText();
            String password = new String(passwordField.getPassword());
            
            // Load all users from the file
            loadAllUser();
            
            // The loop variable shadows the field. Username and password must match exactly, case
            // included.
            for (User user : userList) {
                if (user.getUserName().equals(username) && user.getPassword().equals(password)) {
                    this.user = user;
                    // The user's language is set before the constructor builds the menus, so every
                    // label uses it.
                    traduction = new Traduction();
                    traduction.setLanguage(this.user.getLanguage());
                    return true;
                }
            }
        }
        return false;
    }

    private void fenetreProfil(Boolean isCreatProfil) {
        User userProfil = new User();
        
        JPanel panel = new JPanel();
        panel.setLayout(new GridLayout(11, 2, 5, 5));
        panel.setPreferredSize(new Dimension(800, 800));
    
        Dimension size = new Dimension(200, 30);
    
        JLabel firstNameLabel = new JLabel(traduction.getTextUserName());
        firstNameLabel.setPreferredSize(size);
        JTextField firstNameField = new JTextField();
        firstNameField.setPreferredSize(size);
    
        JLabel lastNameLabel = new JLabel(traduction.getTextUserLastName());
        lastNameLabel.setPreferredSize(size);
        JTextField lastNameField = new JTextField();
        lastNameField.setPreferredSize(size);
    
        JLabel pseudoLabel = new JLabel(traduction.getTextUserPseudo());
        pseudoLabel.setPreferredSize(size);
        JTextField pseudoField = new JTextField();
        pseudoField.setPreferredSize(size);
    
        JLabel passwordLabel = new JLabel(traduction.getTextUserPassword());
        passwordLabel.setPreferredSize(size);
        JTextField passwordField = new JTextField();
        passwordField.setPreferredSize(size);
    
        JLabel emailLabel = new JLabel(traduction.getTextUserEmail());
        emailLabel.setPreferredSize(size);
        JTextField emailField = new JTextField();
        emailField.setPreferredSize(size);
    
        JLabel telLabel = new JLabel(traduction.getTextUserPhone()); 
        telLabel.setPreferredSize(size);   
        JTextField telField = new JTextField();
        telField.setPreferredSize(size);
    
        // Clé A, non modifiable
        JLabel labelA = new JLabel("A:");
        labelA.setPreferredSize(size);  
        JTextField labelAText = new JTextField();
        labelAText.setPreferredSize(size);
        labelAText.setEditable(false);
        
    
        // Clé B, non modifiable
        JLabel labelB = new JLabel("B:");
        labelB.setPreferredSize(size);  
        JTextField labelBText = new JTextField();
        labelBText.setPreferredSize(size);
        labelBText.setEditable(false);
    
        JLabel inputPathLabel = new JLabel(traduction.getTextUserPath());
        inputPathLabel.setPreferredSize(size);
        JTextField inputPathField = new JTextField();
        inputPathField.setPreferredSize(size);
    
        JCheckBox startWithFileCheckBox = new JCheckBox(traduction.getTextUserOptionStartWithFile()); 
        JCheckBox autoSaveCheckBox = new JCheckBox(traduction.getTextUserOptionSave());
        JCheckBox blockPasswordCheckBox = new JCheckBox(traduction.getTextOptionBlockMDP());
    
        // Fill the form with existing user data
        if (!isCreatProfil) {

            firstNameField.setText(user.getFirstName());
            lastNameField.setText(user.getLastName());
            pseudoField.setText(user.getUserName());
            passwordField.setText(user.getPassword());
            emailField.setText(user.getEMail());
            telField.setText(user.getTel());
            labelAText.setText(String.valueOf(user.getA()));
            labelBText.setText(String.valueOf(user.getB()));
    
            inputPathField.setText(user.getPathToMainFile());
            startWithFileCheckBox.setSelected(user.isStartAppWithMainFile());
            autoSaveCheckBox.setSelected(user.isAutoSave());
            blockPasswordCheckBox.setSelected(user.isAutoBlockPassword());
            // userProfil starts as a new User, so anything the form does not show must be copied
            // here or it is lost when the save button replaces user.
            userProfil.setLanguage(user.getLanguage()); // L'utilisateur garde sa langue
            userProfil.setSaveBeforeExit(user.isSaveBeforeExit()); // et son état de sauvegarde
        }else{userProfil.setLanguage("Francais");}
    
        // Panel for path selection
        JPanel panelPath = new JPanel();
    
        // Button for loading a path
        JButton loadPath = new JButton(traduction.getTextLoad());
        loadPath.addActionListener(e -> {
            JFileChooser chooser = new JFileChooser(new File(System.getProperty("user.dir")));
            FileNameExtensionFilter filter = new FileNameExtensionFilter(traduction.getTextTextFile(), "txt");
            chooser.setFileFilter(filter);
            if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
                File selectedFile = chooser.getSelectedFile();
                inputPathField.setText(selectedFile.getAbsolutePath());
            }
        });
    
        // Button for saving the form data
        JButton saveButton = new JButton(traduction.getTextSaveFile());
        saveButton.addActionListener(e -> {

            // Suppression de l'utilisateur exsitant
            if(!isCreatProfil){
                int i = 0;
                // The current user is found by its A and B pair, removed, and the rebuilt profile
                // is appended. Repeated clicks therefore keep a single record, but it moves to the
                // end of userList.
                for (User userTmp : userList) {
                    if (userTmp.getA() == user.getA() && userTmp.getB() == user.getB()) {
                        break;// On à trouver le index du User dans la list
                    }
                    i++;
                }
                userList.remove(i);
            }else{
                // recuperation de tous les users
                loadAllUser();
            }

            // In creation mode userList was just reloaded from the file, so the new record is
            // written after every existing account.
            userProfil.setFirstName(firstNameField.getText());
            userProfil.setLastName(lastNameField.getText());
            userProfil.setUserName(pseudoField.getText());
            userProfil.setPassword(passwordField.getText());
            userProfil.setEMail(emailField.getText());
            userProfil.setTel(telField.getText());
    
            if(isCreatProfil){
                // La création du profil : tirage de clés inversibles
                Random random = new SecureRandom();
                int A;
                int B;
                // Keys are drawn until both A and B are invertible mod 26, so dechiffrement never
                // returns its error text for this user. Only A mod 26 and B mod 26 change the
                // output. nextInt(5000001) puts A in 0..5000000 and B in 5000000..10000000. A=7
                // passes (7*15 = 105 = 4*26+1), while an even A or a multiple of 13 is drawn
                // again.
                do {
                    A = 0 + random.nextInt(5000000 + 1);
                    B = 5000000 + random.nextInt(5000000 + 1);
                } while (chiffrage.inv(A) == -1 || chiffrage.inv(B) == -1);
                userProfil.setA(A);
                userProfil.setB(B);
            }
            else{
                // In edit mode the keys are read back from the read-only fields, so they never
                // change. Every table file written for this user and the A and B lookup above
                // depend on that.
                userProfil.setA(Integer.parseInt(labelAText.getText()));
                userProfil.setB(Integer.parseInt(labelBText.getText()));
            }
            
    
            userProfil.setPathToMainFile(inputPathField.getText());
            userProfil.setStartAppWithMainFile(startWithFileCheckBox.isSelected());
            userProfil.setAutoSave(autoSaveCheckBox.isSelected());
            userProfil.setAutoBlockPassword(blockPasswordCheckBox.isSelected());
    
            // The rebuilt profile becomes the session user, so later language, save-flag and
            // option changes act on it.
            user = userProfil; // attribution du nouveau profil
            userList.add(user);//ajout du user
            sauvegarderDansFichierUser(); // ecriture dans le txt
        });
    
        // Ajout des composants au panel principal
        panel.add(firstNameLabel);
        panel.add(firstNameField);
        panel.add(lastNameLabel);
        panel.add(lastNameField);
        panel.add(pseudoLabel);
        panel.add(pseudoField);
        panel.add(passwordLabel);
        panel.add(passwordField);
        panel.add(emailLabel);
        panel.add(emailField);
        panel.add(telLabel);
        panel.add(telField);
        panel.add(labelA);
        panel.add(labelAText);
        panel.add(labelB);
        panel.add(labelBText);
        panel.add(inputPathLabel);
        panelPath.add(inputPathField);
        panelPath.add(loadPath);
        panel.add(panelPath);
    
        JPanel optionsPanel = new JPanel();
        optionsPanel.setLayout(new BoxLayout(optionsPanel, BoxLayout.Y_AXIS));
        optionsPanel.add(startWithFileCheckBox);
        optionsPanel.add(autoSaveCheckBox);
        optionsPanel.add(blockPasswordCheckBox);
        panel.add(optionsPanel);
        // Only this button stores anything; the dialog's own OK and Cancel just close it.
        panel.add(saveButton);
    
        // Show the dialog with the form
        JOptionPane.showConfirmDialog(null, panel, "Création de compte", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
    }
    
    
    // Fonction pour charger les données depuis le fichier chargé (lignes séparées par tabulations)
    private void chargerVersTableau() {
        // History is cleared first so undo cannot step back into the tables of a previously loaded
        // file.
        mementoList.clear();

        // The panel is only emptied once the reader has opened, so a missing or unreadable file
        // leaves the current tables on screen.
        try (BufferedReader br = new BufferedReader(new FileReader(fichierCharge))) {
            String line;
            
            // Vide le panel des tableaux
            multipleTablesPanel.removeAll();

            //Array de sauvegarde TablePass de User
            List<MDP> passwordList = new ArrayList<>();
            List<List<MDP>> passwords = new ArrayList<>();
            List<String> titles = new ArrayList<>(); // Titres déchiffrés des tableaux
            
            // compteur de Tableau
            int countTable = 0;
            
            // Each table starts with a "Tableau: " line holding the encrypted title. It is
            // followed by tab-separated rows of lock code, platform, name, password and date. A
            // data line goes to the last table created, so the file must open with a Tableau:
            // line.
            while ((line = br.readLine()) != null) {
                if (line.startsWith("Tableau: ")) {

                    // true keeps creationTableau from appending to tablespass; all tables are
                    // handed over in one setTables call at the end.
                    creationTableau(true); // Ajout d'un tableau au panel des tableaux, les données sont posées à la fin

                    // A table's list is pushed when the next header arrives and the last one after
                    // the loop, so passwords and titles end with the same size.
                    if(countTable>0){
                        passwords.add(passwordList);
                    }

                    countTable += 1; // incremetation du countTable
                    passwordList = new ArrayList<>(); // reset de la list passwordList

                    //Titre du tableau
                    String tableTitle = line.replace("Tableau: ", "").trim(); // donne le titre
                    // Titles are kept decrypted in tablespass, unlike the row fields.
                    titles.add(chiffrage.dechiffrement(tableTitle, user.getA(), user.getB()));
                    // Relies on creationTableau having just appended this panel in last position.
                    JPanel lastTablePanel = (JPanel) multipleTablesPanel.getComponent(multipleTablesPanel.getComponentCount()-1);
                    // Appliquer le titre au dernier tableau
                    for (Component comp : lastTablePanel.getComponents()) {
                        if (comp instanceof JPanel) {
                            for (Component headerComp : ((JPanel) comp).getComponents()) {
                                if (headerComp instanceof JTextField) {
                                    ((JTextField) headerComp).setText(chiffrage.dechiffrement(tableTitle, user.getA(), user.getB()));
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    // Découper la ligne en colonnes (format TSV)
                    String[] columns = line.split("\t");

                    // Ligne déchiffrée à ajouter au tableau
                    Object[] rowData = new Object[5];

                    // Sélectionner le dernier panel de tableau créé
                    JPanel lastTablePanel = (JPanel) multipleTablesPanel.getComponent(multipleTablesPanel.getComponentCount() - 1);

                    // Parcourir les composants pour trouver la JTable
                    JTable table = null;
                    for (Component comp : lastTablePanel.getComponents()) {
                        if (comp instanceof JScrollPane) {
                            Component viewport = ((JScrollPane) comp).getViewport().getView();
                            if (viewport instanceof JTable) {
                                table = (JTable) viewport;
                                break;
                            }
                        }
                    }
                    
                    if (table != null) {
                        DefaultTableModel model = (DefaultTableModel) table.getModel();

                        // These raw columns stay encrypted and go to tablespass, which holds
                        // platform, name and password as ciphertext. rowData receives the
                        // decrypted text for display.
                        String isLocked = columns.length > 0 ? checkAndReplace(columns[0]) : "";
                        String platform = columns.length > 1 ? checkAndReplace(columns[1]) : "";
                        String name = columns.length > 2 ? checkAndReplace(columns[2]) : "";
                        String password = columns.length > 3 ? checkAndReplace(columns[3]) : "";

                        // Parcourir les colonnes de la ligne actuelle (sans la première)
                        for (int i = 1; i < columns.length; i++) {
                            rowData[i] = chiffrage.dechiffrement(columns[i], user.getA(), user.getB());
                        }
                        
                        if (rowData != null && rowData.length > 0) {
                            // A line with fewer than five columns leaves rowData[4] null, so the
                            // row is dropped without a message.
                            Object dateObject = rowData[4]; // La date est dans la 5e colonne (index 4)                        
                            
                            if (dateObject instanceof String) {
                                String dateString = (String) dateObject; // Cast vers String
                                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");
                    
                                try {
                                    // Rows dated before today are loaded neither on screen nor
                                    // into tablespass, so the next save drops expired entries for
                                    // good. A date that does not parse drops the row too.
                                    LocalDate date = LocalDate.parse(dateString, formatter);
                                    
                                    // vérifie de la date 
                                    if (!date.isBefore(LocalDate.now())) {
                                        // cellule a true ou false selon le code du fichier en 0 ou 1
                                        rowData[0] = !"0".equals(columns[0]);
                                        // Ajout de la liggne si la date est valide
                                        model.addRow(rowData); 
                                        // addRow fires an INSERT event, which the table listener
                                        // ignores, so tablespass is filled only through
                                        // passwordList. The first column holds 1 or 0 as written
                                        // by sauvegarderDansFichier.
                                        passwordList.add(new MDP(platform, name, password, "1".equals(isLocked), dateString));
                                    }
                                } catch (DateTimeParseException e) {
                                    System.out.println("Erreur de format de date : " + dateString);
                                }
                            }
                        } else {
                            System.out.println("La ligne de données est vide ou invalide.");
                        }
                    }
                }
            }
            //Ajout du dernier tableau a la liste de tableau
            passwords.add(passwordList);
            multipleTablesPanel.revalidate();
            multipleTablesPanel.repaint();

            changeWindowName(); // changer le nom de la fenetre en fct file charger

            // One Passwords per header, pairing titles and lists by position. A file with no
            // header builds no table.
            List<Passwords> tables = new ArrayList<>();
            for (int i = 0; i < titles.size(); i++) {
                tables.add(new Passwords(passwords.get(i), titles.get(i)));
            }
            tablespass.setTables(tables); // Ajout de Tout les tables à la class Table Pass
            
        } catch (IOException e) {
            System.out.println("Une erreur d'entrée/sortie est survenue : " + e.getMessage());
            JOptionPane.showMessageDialog(this, traduction.getTextFileNotThrow(), traduction.getTextError(), JOptionPane.ERROR_MESSAGE);
        }
        tablespass.print(); // debug l'affichage de la class Table Pass

        user.setSaveBeforeExit(true); // bloque l'application de sauvegarde on vien de charger le fichier
    }

    // Fonction pour charger un fichier .txt choisi par l'utilisateur
    private void chargerFichier() {
        JFileChooser chooser = new JFileChooser(new File(System.getProperty("user.dir")));
        FileNameExtensionFilter filter = new FileNameExtensionFilter(traduction.getTextTextFile(), "txt");
        chooser.setFileFilter(filter);

        int returnValue = chooser.showOpenDialog(this);
        if (returnValue == JFileChooser.APPROVE_OPTION) {
            fichierCharge = chooser.getSelectedFile();
            System.out.println("Fichier sélectionné : " + fichierCharge.getAbsolutePath());
            chargerVersTableau();
        }

        // Also runs when the chooser is cancelled, keeping the current title.
        changeWindowName(); // changer le nom de la fenetre en fct file charger
    }

    // Fonction pour charger un fichier celon un chemin charger depuis Profil Menu File Main
    private void chargerFichier(String mainFile) {
        // The path is not checked here; a missing file ends in the loader's error dialog.
        fichierCharge = new File(mainFile);
        chargerVersTableau();
    }
    
    // Fonction pour sauvegarder un fichier
    private void sauvegarderFichier() {
        // Without a current file the chooser picks one. Cancelling returns before anything is
        // written and leaves the saved flag untouched.
        if (fichierCharge == null) {
            JFileChooser chooser = new JFileChooser(new File(System.getProperty("user.dir")));
            FileNameExtensionFilter filter = new FileNameExtensionFilter(traduction.getTextTextFile(), "txt");
            chooser.setFileFilter(filter);

            int returnValue = chooser.showSaveDialog(this);
            if (returnValue != JFileChooser.APPROVE_OPTION) {
                return; // Si l'utilisateur annule, ne rien faire
            }
            fichierCharge = chooser.getSelectedFile();
            // Appends .txt when missing, so "comptes" becomes "comptes.txt".
            if (!fichierCharge.getName().endsWith(".txt")) {
                fichierCharge = new File(fichierCharge.getAbsolutePath() + ".txt"); // Ajouter l'extension si elle est manquante
            }

            changeWindowName(); // changer le nom de la fenetre en fct file charger
        }
        sauvegarderDansFichier(fichierCharge);
        // The user file is rewritten on every save as well.
        sauvegarderDansFichierUser();
    }
    
    // Fonction pour sauvegarder sous un fichier (avec un sélecteur de fichier)
    private void sauvegarderFichierA() {
        JFileChooser chooser = new JFileChooser(new File(System.getProperty("user.dir")));
        FileNameExtensionFilter filter = new FileNameExtensionFilter(traduction.getTextTextFile(), "txt");
        chooser.setFileFilter(filter);

        int returnValue = chooser.showSaveDialog(this);
        if (returnValue == JFileChooser.APPROVE_OPTION) {
            fichierCharge = chooser.getSelectedFile(); // Mettre à jour le fichier chargé
            if (!fichierCharge.getName().endsWith(".txt")) {
                fichierCharge = new File(fichierCharge.getAbsolutePath() + ".txt"); // Ajouter l'extension si elle est manquante
            }
            sauvegarderDansFichier(fichierCharge); // Sauvegarder dans le fichier spécifié
            sauvegarderDansFichierUser();
        }

        changeWindowName(); // changer le nom de la fenetre en fct file charger
    }
    
    // Fonction pour sauvegarder dans le fichier utilisateur
    private void sauvegarderDansFichierUser() {
        System.out.println(fichierUser);
        // The whole file is rewritten from userList, so it must hold every account, not just the
        // logged-in one. The login step fills it through loadAllUser.
        try (PrintWriter out = new PrintWriter(new FileWriter(fichierUser))) {

            // save all user 
            for( User userTmp : userList){
                // User fields use the fixed keyA and keyB rather than a user's own keys, since
                // this file is read before anyone logs in. Key names must match the cases in
                // loadAllUser.
                out.println("nom:" + chiffrage.chiffrement(userTmp.getFirstName(), keyA, keyB)); 
                out.println("prenom:" + chiffrage.chiffrement(userTmp.getLastName(), keyA, keyB));
                out.println("pseudo:" + chiffrage.chiffrement(userTmp.getUserName(), keyA, keyB));
                out.println("mdp:" + chiffrage.chiffrement(userTmp.getPassword(), keyA, keyB));
                out.println("email:" + chiffrage.chiffrement(userTmp.getEMail(), keyA, keyB));
                out.println("tel:" + chiffrage.chiffrement(userTmp.getTel(), keyA, keyB));
                // Digits are not letters, so a and b are stored as plain decimals. The
                // forgot-password check compares its code against that number.
                out.println("a:" + chiffrage.chiffrement(String.valueOf(userTmp.getA()), keyA, keyB)); 
                out.println("b:" + chiffrage.chiffrement(String.valueOf(userTmp.getB()), keyA, keyB));
                out.println("path:" + chiffrage.chiffrement(userTmp.getPathToMainFile(), keyA, keyB));
                out.println("language:" + chiffrage.chiffrement(userTmp.getLanguage(), keyA, keyB));
                out.println("start:" + chiffrage.chiffrement(String.valueOf(userTmp.isStartAppWithMainFile()), keyA, keyB));
                out.println("save:" + chiffrage.chiffrement(String.valueOf(userTmp.isAutoSave()), keyA, keyB));
                out.println("block:" + chiffrage.chiffrement(String.valueOf(userTmp.isAutoBlockPassword()), keyA, keyB));
                // loadAllUser only adds a record when it reads this line.
                out.println("----");
            }
            
        } catch (IOException e) {
            JOptionPane.showMessageDialog(this, traduction.getTextErrorInSaveUser(), traduction.getTextError(), JOptionPane.ERROR_MESSAGE);
        }
    }

    // Fonction pour sauvegarder dans le fichier principal
    private void sauvegarderDansFichier(File fichier) {
        try (PrintWriter out = new PrintWriter(new FileWriter(fichier))) {

            // The flag is set once the file is open. Callers of sauvegarderFichier read it
            // afterwards to tell a finished save from a cancelled chooser.
            user.setSaveBeforeExit(true);
            
            // Tables are written in panel order, the same order tablespass and the loader use.
            for (Component comp : multipleTablesPanel.getComponents()) {
                if (comp instanceof JPanel) {
                    JPanel tablePanel = (JPanel) comp;
                    JTable table = null;
                    String tableTitle = "";
            
                     // Parcourir les composants pour trouver la JTable et le titre
                    for (Component subComp : tablePanel.getComponents()) {
                        if (subComp instanceof JTextField) {
                            JTextField titleField = (JTextField) subComp;
                            tableTitle = titleField.getText();// Récupérer le titre du tableau
                        } else if (subComp instanceof JScrollPane) {
                            Component viewport = ((JScrollPane) subComp).getViewport().getView();
                            if (viewport instanceof JTable) {
                                table = (JTable) viewport;
                            }
                        } else if (subComp instanceof JPanel) {
                            // Le titre se trouve dans le panel d'en-tête
                            for (Component headerComp : ((JPanel) subComp).getComponents()) {
                                // The title field sits in the header panel, one level below
                                // tablePanel.
                                if (headerComp instanceof JTextField) {
                                    tableTitle = ((JTextField) headerComp).getText();
                                }
                            }
                        }
                    }

                    // An empty title is replaced by the default one, so no Tableau: line is
                    // written with an empty title.
                    if(tableTitle.isEmpty()){
                        tableTitle = traduction.getTextTitleTable();
                    }

                    tableTitle = chiffrage.chiffrement(tableTitle, user.getA(), user.getB());
                    out.println("Tableau: " + tableTitle);
            
                    if (table != null) {
                        // Récupérer le modèle de la table
                        DefaultTableModel model = (DefaultTableModel) table.getModel();
            
                        // Parcourir chaque ligne du tableau et écrire les données
                        for (int i = 0; i < model.getRowCount(); i++) {
                            // Rows are read from the model, so the file keeps insertion order
                            // whatever sort the view shows.
                            StringBuilder rowData = new StringBuilder();
                            // Column 0 must hold a non-null Boolean; every row added in this class
                            // sets one.
                            rowData.append(((Boolean) model.getValueAt(i, 0)) ? "1" : "0"); // Première colonne (état Vrai ou Faux)
                
                            // Récupérer les valeurs des autres colonnes
                            for (int j = 1; j < model.getColumnCount(); j++) {
                                Object value = model.getValueAt(i, j);
                                if (value instanceof LocalDate) {
                                    // Conversion LocalDate en String
                                    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");
                                    String dateString = ((LocalDate) value).format(formatter);
                                    rowData.append("\t").append(dateString);
                                } else if (value != null) {
                                    // Expiration dates are held as Strings, so they take this
                                    // branch. Encrypting them changes nothing because they contain
                                    // no letters.
                                    String valueString = value.toString();
                                    rowData.append("\t").append(chiffrage.chiffrement(valueString, user.getA(), user.getB()));
                                }
                            }
                            out.println(rowData.toString()); // Écrire la ligne dans le fichier
                        }
                    }
                }
            }
        } catch (IOException e) {
            JOptionPane.showMessageDialog(this, traduction.getTextErrorInSaveTable(), traduction.getTextError(), JOptionPane.ERROR_MESSAGE);
        }
    }

    // fonction qui change le titre de la fenetre selon le fichier chargé
    private void changeWindowName() {
        if (fichierCharge == null) {
            return;
        }
        String fileName = fichierCharge.getName();
        if(fileName.endsWith(".txt")){ // enleve .txt
            // Strips the 4-character suffix, so "comptes.txt" becomes "comptes".
            fileName = fileName.substring(0, fileName.length() - 4);
        }      
        setTitle(fileName);
    }

    public static void main(String[] args) {
        // The window is built on the Swing event thread.
        SwingUtilities.invokeLater(FenetreGraphique::new);
    }


    // Fonction de rafraichissement basée sur tablespass
    public void refreshTable(TablePass tabpass){
        System.out.println(mementoList.size());

        multipleTablesPanel.removeAll(); // Réinitialise les affichages de tableau existants

        for (Passwords list : tabpass.getTables()) { // Parcours sur tous les tableaux

            // true keeps the rebuild from appending to tablespass.
            creationTableau(true);

            JPanel titlePanel = (JPanel) multipleTablesPanel.getComponent(multipleTablesPanel.getComponentCount() - 1);

            // Parcourir les composants pour trouver la JTable
            JTable table = null;
            boolean tableFound = false;
            for (Component comp : titlePanel.getComponents()) {
                if (comp instanceof JScrollPane) {
                    Component viewport = ((JScrollPane) comp).getViewport().getView();
                    if (viewport instanceof JTable) {
                        table = (JTable) viewport;
                        tableFound = true;
                        break;
                    }
                } else if (comp instanceof JPanel) {
                    // Titles in tablespass are plain text. Setting them here fires no focus event,
                    // so tablespass is not rewritten.
                    for (Component headerComp : ((JPanel) comp).getComponents()) {
                        if (headerComp instanceof JTextField) {
                            ((JTextField) headerComp).setText(list.getName()); // Titre du tableau
                        }
                    }
                }
            }

            if (tableFound) {
                DefaultTableModel model = (DefaultTableModel) table.getModel();

                // Parcourir les lignes du tableau
                for (MDP mdp : list.getPasswords()) {

                    // Row fields are held encrypted in tablespass and decrypted for display; lock
                    // and date are shown as stored.
                    Object[] rowData = new Object[] { mdp.isLock(),
                        chiffrage.dechiffrement(mdp.getPlatform(), user.getA(), user.getB()),
                        chiffrage.dechiffrement(mdp.getUserName(), user.getA(), user.getB()),
                        chiffrage.dechiffrement(mdp.getPassword(), user.getA(), user.getB()),
                        mdp.getExpirationDate() };
                    
                    // addRow fires INSERT events, which the table listener ignores, so rebuilding
                    // does not write back to tablespass.
                    model.addRow(rowData);
                }

            } else {
                // Message d'erreur si la table est introuvable
                JOptionPane.showMessageDialog(this, "Erreur lors de la récupération du tableau.", "Erreur", JOptionPane.ERROR_MESSAGE);
            }
        }

        multipleTablesPanel.revalidate(); // Rafraîchit le panel contenant les tableaux
        multipleTablesPanel.repaint(); // Rafraîchit l'interface utilisateur
        mementoList.printMemento(); // Affiche la list de memento
    }

    /**
     * Turns null or empty into an empty string; other values pass unchanged.
     */
    private String checkAndReplace(String column){
        if (column == null || column.isEmpty()){
            return "";
        }else{
            return column;
        }
    }
}
