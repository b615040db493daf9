/*
 * Callbacks that a subject invokes with the current password tables or with a user.
 */
package app;

import java.util.List;

public interface Observateur {
    public void updateMDP(List<Passwords> tables);
    public void updateMDP(List<Passwords> tables, boolean resetRedo);
    public void updateUser(User user);
}
