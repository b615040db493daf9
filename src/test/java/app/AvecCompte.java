package app;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

// Tests qui commencent connectés avec un compte neuf, dans un dossier de travail vide
abstract class AvecCompte {
    /**
     * Expiry stamp as the tests read it, dd-MM-yyyy and 15 days ahead. It is computed once when
     * the class loads.
     */
    static final String DATE = LocalDate.now().plusDays(15).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
    FenetreGraphique f;

    @BeforeEach
    void connecter() throws Exception {
        // Starts from an empty working folder, so accounts or files from earlier tests cannot leak
        // in.
        Ihm.nettoyer();
        f = Ihm.nouveauCompte("alice", "secret", "a@b.fr");
    }

    @AfterEach
    void fermerTout() throws Exception {
        Ihm.nettoyer();
    }
}
