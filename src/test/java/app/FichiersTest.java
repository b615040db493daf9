/*
 * Checks end to end several behaviours: tables are written encrypted and read back decrypted, and
 * an expired row is dropped on load. A main file set in the profile opens and auto-saves at login,
 * quitting asks for confirmation, and closing offers to save. Each test inherits a fresh logged-in
 * alice from AvecCompte and reaches files through the real JFileChooser via Ihm.choisir. DATE,
 * fifteen days ahead, is the expiry the program puts on new rows, so every expected row string
 * ends with it.
 */
package app;

import static app.Ihm.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JDialog;

import org.junit.jupiter.api.Test;

// Sauvegarder, charger, fichier principal, sauvegarde automatique et quitter
class FichiersTest extends AvecCompte {

    @Test
    void sauvegarderPuisChargerRendLesTableauxDechiffres() throws Exception {
        cliquer(f, "Ajouter une table");
        titrer(f, 0, "Banque");
        for (String site : new String[] {"Credit", "Poste", "Vieux"}) {
            cliquer(panneau(f, 0), "Ajouter une ligne");
            // Each new row is appended last, so the last row index receives the site in column 1.
            saisir(table(f, 0), table(f, 0).getRowCount() - 1, 1, site);
        }
        // Column 3 of the second row, Poste, gets the password, which later reads back as
        // Poste||MotSecret.
        saisir(table(f, 0), 1, 3, "MotSecret");
        cliquer(f, "Ajouter une table");
        titrer(f, 1, "Jeux");
        cliquer(panneau(f, 1), "Ajouter une ligne");
        saisir(table(f, 1), 0, 2, "joueur");

        menu(f, "Sauvegarder");
        choisir(new File("coffre"));
        // Choosing coffre writes coffre.txt, and the window title leaves out the extension.
        assertEquals("coffre", edt(f::getTitle));
        String contenu = Files.readString(Path.of("coffre.txt"));
        assertFalse(contenu.contains("Banque") || contenu.contains("MotSecret") || contenu.contains("joueur"));
        // Splitting gives one more piece than there are table markers, so two tables give three
        // pieces.
        assertEquals(2, contenu.split("Tableau: ").length - 1);
        menu(f, "Sauvegarder a");
        choisir(new File("copie"));
        assertEquals("copie", edt(f::getTitle));
        // Save As writes identical encrypted content to the new file and retitles the window.
        assertEquals(contenu, Files.readString(Path.of("copie.txt")));

        // La ligne "Vieux" a expiré : le chargement la laisse hors de la fenêtre et des données
        Files.writeString(Path.of("coffre.txt"), contenu.replace(DATE + "\nTableau", "01-01-2020\nTableau"));
        fermer();
        // Logging in through a new run makes the load start from an empty session.
        f = Ihm.connecter("alice", "secret");
        menu(f, "Charger");
        choisir(new File("coffre.txt"));
        assertEquals("coffre", edt(f::getTitle));
        assertEquals("Banque", titre(f, 0).getText());
        assertEquals("Jeux", titre(f, 1).getText());
        List<String> banque = List.of("false|Credit|||" + DATE, "false|Poste||MotSecret|" + DATE);
        assertEquals(banque, lignes(table(f, 0)));
        assertEquals(List.of("false||joueur||" + DATE), lignes(table(f, 1)));
        // The data model must also hold only the two unexpired Banque rows, not just the view.
        assertEquals(2, (int) edt(() -> f.tablespass.get(0).size()));

        saisir(table(f, 0), 1, 2, "moi");
        // Undoing right after this edit must restore the rows and title exactly as loaded.
        ctrl(f, KeyEvent.VK_Z);
        assertEquals(banque, lignes(table(f, 0)));
        assertEquals("Banque", titre(f, 0).getText());
    }

    @Test
    void leFichierPrincipalSOuvreEtSeSauvegardeSeul() throws Exception {
        cliquer(f, "Ajouter une table");
        menu(f, "Sauvegarder");
        choisir(new File("principal.txt"));

        menu(f, "Moi");
        JDialog profil = dialogue("Création de compte");
        // The ninth text field takes the main file path. The path is absolute so that it does not
        // depend on the folder in use at load time.
        remplir(profil, null, null, null, null, null, null, null, null, new File("principal.txt").getAbsolutePath());
        // Both options are found by their exact checkbox text, colon included.
        cliquer(profil, "Démarrer l'application avec le fichier principal :");
        cliquer(profil, "sauvegarde automatique :");
        cliquer(profil, "Sauvegarder");
        cliquer(profil, OK);

        fermer();
        f = Ihm.connecter("alice", "secret");
        // The main file is loaded only after the window opens, so the title is polled until it
        // reads principal.
        attendre(() -> f.getTitle().equals("principal") ? true : null); // chargé après l'ouverture
        assertEquals(1, nombreDeTables(f));
        cliquer(panneau(f, 0), "Ajouter une ligne");
        // Nothing is saved by hand here, so finding this row at the next login shows that
        // auto-save wrote it.
        saisir(table(f, 0), 0, 1, "auto");

        fermer();
        f = Ihm.connecter("alice", "secret");
        attendre(() -> f.getTitle().equals("principal") ? true : null);
        assertEquals(List.of("false|auto|||" + DATE), lignes(table(f, 0)));
    }

    @Test
    void quitterDemandeConfirmationEtFermerProposeDeSauvegarder() throws Exception {
        menu(f, "Quitter");
        JDialog confirmer = dialogue("Quitter");
        assertEquals("Voulez-vous quitter ?", message(confirmer));
        // Answering no must keep the window shown and record no exit.
        cliquer(confirmer, NON);
        assertTrue(edt(f::isShowing));
        assertNull(sortie);
        menu(f, "Quitter");
        cliquer(dialogue("Quitter"), OUI);
        assertEquals(0, attendre(() -> sortie));
        // Cleared so that the later close waits for a new exit code.
        sortie = null;

        cliquer(f, "Ajouter une table");
        cliquer(panneau(f, 0), "Ajouter une ligne");
        menu(f, "Moi"); // un profil sauvegardé ne vaut pas sauvegarde des tableaux
        JDialog profil = dialogue("Création de compte");
        cliquer(profil, "Sauvegarder");
        cliquer(profil, OK);
        // A window-closing event reaches the close handler as the title-bar button would; lancer
        // lets the modal save prompt open without blocking the test.
        lancer(() -> f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING)));
        cliquer(dialogue("Sauvegarder avant de quitter"), OUI);
        choisir(null); // Annuler le choix du fichier garde la fenêtre et ses tableaux
        assertTrue(edt(f::isShowing));
        assertNull(sortie);
        assertEquals(1, nombreDeTables(f));
        lancer(() -> f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING)));
        cliquer(dialogue("Sauvegarder avant de quitter"), OUI);
        // Choosing a file saves to avant.txt and then exits with status 0.
        choisir(new File("avant"));
        assertEquals(0, attendre(() -> sortie));
        // The saved file must contain the row's expiry date, showing that the table was written
        // with its row.
        assertTrue(Files.readString(Path.of("avant.txt")).contains(DATE));
    }
}
