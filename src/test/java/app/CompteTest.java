/*
 * Drives the real program end to end through Ihm to check start-up, account creation, failed
 * login, profile and language changes, and password recovery. Each test starts and ends with an
 * emptied working folder. Each run launches Principal on its own thread and answers dialogs by
 * their titles. Stored accounts are read back decrypted through Ihm.comptes. A failed login is
 * detected through the exit code captured in Ihm.sortie, which must be reset to null after it is
 * read.
 */
package app;

import static app.Ihm.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPasswordField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Démarrage, comptes, connexion, profil et langue
class CompteTest {

    /**
     * Runs both before and after each test, so no account file or open window carries over to the
     * next test.
     */
    @BeforeEach
    @AfterEach
    void nettoyerDossier() throws Exception {
        nettoyer();
    }

    @Test
    void leDemarrageOuvreLaConnexion() throws Exception {
        demarrer();
        JDialog login = dialogue("Authentification");
        // The login dialog is recognised by holding exactly one password field.
        assertEquals(1, edt(() -> tous(login, JPasswordField.class).size()));
    }

    @Test
    void creerUnCompteEcritDesClesInversiblesEtConnecte() throws Exception {
        FenetreGraphique f = nouveauCompte("alice", "secret", "alice@exemple.fr");
        assertEquals("Editeur de tableau", edt(f::getTitle));
        List<Map<String, String>> comptes = comptes();
        assertEquals(1, comptes.size());
        Map<String, String> alice = comptes.get(0);
        assertEquals("alice", alice.get("pseudo"));
        assertEquals("secret", alice.get("mdp"));
        assertEquals("Francais", alice.get("language"));
        // The password must decrypt correctly through comptes yet never appear in clear in the raw
        // file.
        assertFalse(Files.readString(Path.of(".user.txt")).contains("secret"));
        Chiffrage c = new Chiffrage();
        // inv returns -1 for a key with no inverse, as ChiffrageTest checks with 13, so both
        // stored keys must be invertible.
        assertNotEquals(-1, c.inv(Integer.parseInt(alice.get("a"))));
        assertNotEquals(-1, c.inv(Integer.parseInt(alice.get("b"))));
    }

    @Test
    void unMauvaisMotDePasseFermeLeProgramme() throws Exception {
        nouveauCompte("alice", "secret", "a@b.fr");
        fermer();
        echecDeConnexion("alice", "faux");
    }

    @Test
    void laLangueEtLeProfilModifieSontGardes() throws Exception {
        FenetreGraphique f = nouveauCompte("alice", "ancien", "a@b.fr");
        cliquer(f, "Ajouter une table");
        cliquer(panneau(f, 0), "Ajouter une ligne");

        // Profil > Parametre : Espagnol ; sauvegarder puis annuler le fichier garde la fenêtre et son tableau
        menu(f, "Parametre");
        JDialog param = dialogue("Parametre");
        // Steps the language selector with > until the Espagnol label appears; no timeout bounds
        // this loop.
        while (!edt(() -> tous(param, JLabel.class).stream().anyMatch(l -> l.getText().equals("Espagnol")))) {
            cliquer(param, ">");
        }
        cliquer(param, OK);
        // The alert title is already translated, while OUI and NON come from the JVM's own
        // OptionPane labels.
        cliquer(dialogue("Alerta"), OUI);
        choisir(null);
        assertTrue(edt(f::isShowing));
        assertEquals(1, nombreDeTables(f));

        // puis sans sauvegarder les tableaux, et la reconnexion
        menu(f, "Parametre");
        // The settings dialog now has a Spanish title, which shows that the switch took effect.
        cliquer(dialogue("Parámetro"), OK);
        // Answering no skips saving the tables and brings back the login dialog, so the same run
        // logs in again.
        cliquer(dialogue("Alerta"), NON);
        JDialog login = dialogue("Authentification");
        remplir(login, "alice", "ancien");
        cliquer(login, OK);
        f = fenetre();
        assertEquals("Editor de tablas", edt(f::getTitle));

        // Profil > Moi : nouveau mot de passe
        menu(f, "Me");
        JDialog profil = dialogue("Création de compte");
        // The fourth text field is the password; the null entries leave name, first name and user
        // name as they were loaded.
        remplir(profil, null, null, null, "nouveau");
        cliquer(profil, "Guardar");
        cliquer(profil, OK);

        List<Map<String, String>> comptes = comptes();
        assertEquals(1, comptes.size());
        assertEquals("nouveau", comptes.get(0).get("mdp"));
        assertEquals("Espagnol", comptes.get(0).get("language"));

        fermer();
        // The old password must now fail, and a fresh run must accept the new one and show the
        // Spanish title.
        echecDeConnexion("alice", "ancien");
        fermer();
        assertEquals("Editor de tablas", edt(connecter("alice", "nouveau")::getTitle));
    }

    @Test
    void leMotDePasseOublieDemandeLaCleA() throws Exception {
        nouveauCompte("alice", "ancien", "alice@exemple.fr");
        fermer();
        // Key a is read from the decrypted account; the recovery form asks for it as its code.
        String a = comptes().get(0).get("a");
        String avant = Files.readString(Path.of(".user.txt"));

        demarrer();
        JDialog login = dialogue("Authentification");
        cliquerLien(login, "mot de passe oublié");
        JDialog oubli = dialogue("Mot de passe oublié");
        // Appending 1 makes the code wrong (for example a = 17 gives 171), so the email matches
        // but the code does not.
        remplir(oubli, "alice@exemple.fr", "nouveau", a + "1");
        cliquer(oubli, OK);
        JDialog erreur = dialogue("Erreur");
        assertEquals("Email ou code incorrect.", message(erreur));
        cliquer(erreur, OK);
        // A rejected recovery must leave .user.txt exactly as it was.
        assertEquals(avant, Files.readString(Path.of(".user.txt")));

        // The login dialog stays open behind the error, so the link is clicked again on the same
        // dialog.
        cliquerLien(login, "mot de passe oublié");
        JDialog oubli2 = dialogue("Mot de passe oublié");
        remplir(oubli2, "alice@exemple.fr", "nouveau", a);
        cliquer(oubli2, OK);
        remplir(login, "alice", "nouveau");
        cliquer(login, OK);
        assertEquals("Editeur de tableau", edt(fenetre()::getTitle));
        // Recovery rewrites the existing account instead of adding a second one.
        assertEquals(1, comptes().size());
    }

    /**
     * Starts a fresh run and fails to log in. After the error dialog is closed, the program must
     * exit with status 0. sortie is then cleared so that a later wait does not see this exit.
     */
    private static void echecDeConnexion(String pseudo, String mdp) throws Exception {
        demarrer();
        JDialog login = dialogue("Authentification");
        remplir(login, pseudo, mdp);
        cliquer(login, OK);
        JDialog erreur = dialogue("Erreur");
        assertTrue(message(erreur).startsWith("Authentification échouée"));
        cliquer(erreur, OK);
        assertEquals(0, attendre(() -> sortie));
        sortie = null;
    }
}
