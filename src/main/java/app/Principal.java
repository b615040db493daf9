/*
 * Starts the program by constructing FenetreGraphique and nothing else.
 */
package app;

public class Principal {
    public static void main(String[] args) {
        new FenetreGraphique();
    }
}
