/*
 * A named list of MDP entries, used as one table inside TablePass. The constructors and
 * setPasswords copy the given list, so later changes to the caller's list do not reach it, though
 * the MDP objects are shared. Index-based methods print an error to standard error and do nothing,
 * or return null, instead of throwing.
 */
package app;

import java.util.ArrayList;
import java.util.List;

public class Passwords implements Cloneable{

    private List<MDP> passwords;
    private String name;

    public Passwords() {
        passwords = new ArrayList<>();
        name = "";
    }

    public Passwords(List<MDP> passwords) {
        this.passwords = new ArrayList<>(passwords);
        name = "";
    }

    public Passwords(String name) {
        this.passwords = new ArrayList<>();
        this.name = name;
    }

    public Passwords(List<MDP> passwords, String name) {
        this.passwords = new ArrayList<>(passwords);
        this.name = name;
    }

    public void add(MDP mdp) {
        passwords.add(mdp);
    }

    public void remove(int index) {
        // An index equal to size is rejected, so a size of 3 accepts only 0 to 2.
        if (index < 0 || index >= passwords.size()) {
            System.err.println("Index " + index + " out of bounds for length " + passwords.size());
            return;
        }
        passwords.remove(index);
    }

    /**
     * Returns the internal list itself, so changes made to it change this table.
     */
    public List<MDP> getPasswords() {
        return passwords;
    }

    public void setPasswords(List<MDP> passwords) {
        this.passwords = new ArrayList<>(passwords);
    }

    public void clear() {
        if (passwords.isEmpty()) {
            return;
        }
        passwords.clear();
    }

    public MDP get(int index) {
        if (index < 0 || index >= passwords.size()) {
            System.err.println("Index " + index + " out of bounds for length " + passwords.size());
            return null;
        }
        return passwords.get(index);
    }

    public void set(int index, MDP mdp) {
        if (index < 0 || index >= passwords.size()) {
            System.err.println("Index " + index + " out of bounds for length " + passwords.size());
            return;
        }
        passwords.set(index, mdp);
    }

    public int size() {
        return passwords.size();
    }

    public boolean isEmpty() {
        return passwords.isEmpty();
    }  

    public void print() {
        System.out.println("Passwords " + name + ":");
        for (MDP mdp : passwords) {
            mdp.print();
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Has the same effect as set; TablePass.update calls this one.
     */
    public void update(int index, MDP mdp) {
        if (index < 0 || index >= passwords.size()) {
            System.err.println("Index " + index + " out of bounds for length " + passwords.size());
            return;
        }
        passwords.set(index, mdp);
    }

    /**
     * Deep copy: the clone gets a new list of cloned MDP entries, so MementoList snapshots are not
     * affected by later password edits.
     */
    @Override
    public Passwords clone() {
        try {
            Passwords clone = (Passwords) super.clone();
            clone.passwords = new ArrayList<>();
            for (MDP mdp : passwords) {
                clone.passwords.add(mdp.clone());
            }
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }

}
