/*
 * Tests Chiffrage directly. With keys 7 and 5000011, a round trip must change the text, keep the
 * case of each letter at its position, and leave every other character as it was. Decrypting with
 * a first key of 4 must return an error string instead of plaintext.
 */
package app;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ChiffrageTest {
    private final Chiffrage chiffrage = new Chiffrage();

    @Test
    void unAllerRetourGardeLaCasseEtLesAutresCaracteres() {
        String texte = "Mot de Passe: 25-12-2026, été!";
        String chiffre = chiffrage.chiffrement(texte, 7, 5000011);
        assertNotEquals(texte, chiffre);
        for (int i = 0; i < texte.length(); i++) {
            char c = texte.charAt(i);
            // Only ASCII letters count as letters here, so the accented é falls into the branch
            // that expects no change.
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                assertEquals(Character.isUpperCase(c), Character.isUpperCase(chiffre.charAt(i)));
            } else {
                assertEquals(c, chiffre.charAt(i)); // chiffres, ponctuation et accents restent
            }
        }
        assertEquals(texte, chiffrage.dechiffrement(chiffre, 7, 5000011));
    }

    @Test
    void uneCleSansInverseDonneSonMessage() {
        assertEquals(-1, chiffrage.inv(13));
        assertEquals("Inverse de a introuvable, déchiffrement impossible", chiffrage.dechiffrement("abc", 4, 3));
    }
}
