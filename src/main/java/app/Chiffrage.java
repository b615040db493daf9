package app;

public class Chiffrage {
    
    public int inv(int a) {
        // Cette fonction prend un entier a en paramètre et retourne l'entier k tel que
        // (a*k) mod 26 = 1.
        int m = 26;
        // Searches 0 to 25 for the inverse of a mod 26. Only an a coprime with 26 has one: inv(5)
        // = 21, since 105 = 4*26 + 1. A negative a never gives a remainder of 1 here.
        for (int k = 0; k < m; k++) {
            if ((a * k) % m == 1) {
                return k;
            }
        }
        return -1; // Retourne -1 si aucun inverse n'est trouvé
    }
    
    // Chiffrage
    public String chiffrement(String texte, int a, int b) {
        // Cette fonction prend un texte en paramètre et retourne le texte chiffré.
        if (texte == null) {
            return null;
        }

        String texteChiffre = "";
        for (char caractere : texte.toCharArray()) {
            if (caractere < 128 && Character.isLetter(caractere)) { // Lettres A-Z et a-z seulement
                int offset = Character.isUpperCase(caractere) ? 'A' : 'a';
                // Adding 26 before the last mod keeps the index in 0..25. With a=5 and b=20, 'C'
                // (2) gives 30 mod 26 = 4, which is 'E'.
                texteChiffre += (char) (((a * (caractere - offset) + b) % 26 + 26) % 26 + offset);
            } else {
                texteChiffre += caractere;
            }
        }
        return texteChiffre;
    }

    // Dechiffrage
    public String dechiffrement(String texteChiffre, int a, int b) {
        // Cette fonction prend un texte chiffré en paramètre et retourne le texte déchiffré.
        String texteClair = "";
        // Calcul de l'inverse de a
        int aInv = inv(a);

        if (texteChiffre == null) {
            return null;
        }

        if (aInv == -1) {
            return "Inverse de a introuvable, déchiffrement impossible";
        }

        for (char caractere : texteChiffre.toCharArray()) {
            if (caractere < 128 && Character.isLetter(caractere)) { // Lettres A-Z et a-z seulement
                int offset = Character.isUpperCase(caractere) ? 'A' : 'a';
                texteClair += (char) ((aInv * (caractere - offset - b + 26) % 26 + 26) % 26 + offset);
            } else {
                texteClair += caractere;
            }
        }
        return texteClair;
    }

}
