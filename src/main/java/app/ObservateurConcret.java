/*
 * Named observer that only logs to the console; it ignores the tables it receives and prints its
 * name on user updates.
 */
package app;

import java.util.List;

public class ObservateurConcret implements Observateur {
    private String nom;

    public ObservateurConcret(String nom) {
        this.nom = nom;
    }

    public void updateMDP(List<Passwords> tables) {
        System.out.println("Observateur...");
    }

    public void updateMDP(List<Passwords> tables,boolean resetRedo) {
        System.out.println("Observateur...");
    }

    public void updateUser(User user) {
        System.out.println("Observateur " + nom + " :  a été mis à jour.");
    }

}
