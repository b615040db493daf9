/*
 * Subject side of the observer pair: registration, removal and notification, optionally keeping
 * redo history.
 */
package app;

public interface Observable {
    public void ajouterObservateur(Observateur observateur);
    public void supprimerObservateur(Observateur observateur);
    public void notifierObservateurs();
    public void notifierObservateurs(boolean resetRedo);
}
