/*
 * Holds the list of password tables and the observers to tell about them. Most mutators check
 * their indexes, change the list or a Passwords in it, then call notifierObservateurs. That call
 * hands the live list to each observer in registration order, and its no-argument form passes
 * resetRedo true. The resetRedo flag reaches observers such as MementoList, which then keeps or
 * clears its redo stack. clone produces the deep copies that the history stores.
 */
package app;

import java.util.ArrayList;
import java.util.List;

// Class to store all Passwords object in table (memento)
public class TablePass implements Observable,Cloneable {
    private List<Passwords> tables;
    private List<Observateur> observateurs;

    public TablePass() {
        tables = new ArrayList<>();
        observateurs = new ArrayList<>();
    }

    /**
     * Copies the list but shares the Passwords objects in it, and starts with no observers.
     */
    public TablePass(List<Passwords> tables) {
        this.tables = new ArrayList<>(tables);
        observateurs = new ArrayList<>();
    }

    // remove table from tables
    public void remove(int index) {
        if (index < 0 || index >= tables.size()) {
            System.err.println("Index " + index + " out of bounds for length " + tables.size());
            return;
        }
        tables.remove(index);
        notifierObservateurs();
    }

    // Get table from tables
    public Passwords get(int index) {
        if (index < 0 || index >= tables.size()) {
            System.err.println("Index " + index + " out of bounds for length " + tables.size());
            return null;
        }
        return tables.get(index);
    }

    // Get the number of table in the list table
    public int size() {
        return tables.size();
    }

    /**
     * Observers are notified even when the list was already empty.
     */
    public void clear() {
        if (!tables.isEmpty()) {
            tables.clear();
        }
        notifierObservateurs();
    }

    /**
     * Each inner list becomes an unnamed Passwords table, and these replace all current tables.
     */
    public void setTablesWithList(List<List<MDP>> tables) {
        List<Passwords> newTables = new ArrayList<>();
        for (List<MDP> table : tables) {
            newTables.add(new Passwords(table));
        }
        this.tables = new ArrayList<>(newTables);
        notifierObservateurs();
    }

    /**
     * Unlike the mutators below, this default passes resetRedo false, so a MementoList observer
     * records the state but keeps its redo stack.
     */
    public void setTables(List<Passwords> tables) {
        setTables(tables, false);
    }

    public void setTables(List<Passwords> tables,boolean resetRedo) {
        this.tables = new ArrayList<>(tables);
        notifierObservateurs(resetRedo);
    }

    /**
     * With notifier false the tables change silently, and no snapshot is recorded.
     */
    public void setTables(List<Passwords> tables,boolean resetRedo, boolean notifier) {
        this.tables = new ArrayList<>(tables);
        if(notifier)
            notifierObservateurs(resetRedo);
    }

    public List<Passwords> getTables() {
        return tables;
    }

    public void add(MDP mdp, int index) {
        if (index < 0 || index >= tables.size()) {
            System.err.println("Index " + index + " out of bounds for length " + tables.size());
            return;
        }
        tables.get(index).add(mdp);
        notifierObservateurs();
    }

    // Add MDP in new table with name 
    public void add(List<MDP> passwords,String name) {
        add(passwords, name, true);
    }

    /**
     * Here resetRedo decides whether observers are told at all. It is not passed on, so false adds
     * the table with no notification.
     */
    public void add(List<MDP> passwords,String name , boolean resetRedo) {
        Passwords p = new Passwords(passwords, name);
        tables.add(p);
        if(resetRedo)
            notifierObservateurs();
    }

    public void add(List<MDP> passwords) {
        add(passwords, true);
        
    }

    public void add(List<MDP> passwords,boolean resetRedo) {
        Passwords p = new Passwords(passwords);
        tables.add(p);
        System.out.println("\t\t\tTable ajoutée");
        if(resetRedo)
            notifierObservateurs();
    }

    // Insert a new table with the MDP at index
    public void add(List<MDP> passwords, int index) {
        // Unlike the other index checks, an index equal to size is allowed and appends; with 2
        // tables, index 2 adds a third.
        if (index < 0 || index > tables.size()) {
            System.err.println("Index " + index + " out of bounds for length " + tables.size());
            return;
        }
        Passwords p = new Passwords(passwords);
        System.out.println("\t\t\tTable " + index +  ", " + p.size() + ", "+ tables.size());
        tables.add(index, p);
        notifierObservateurs();
    }

    /**
     * Both indexes are checked before entry index2 is removed from table index, and observers are
     * notified only when something was removed.
     */
    public void remove(int index, int index2) {
        if (index < 0 || index >= tables.size()) {
            System.err.println("Index " + index + " out of bounds for length " + tables.size());
            return;
        }
        Passwords p = tables.get(index);
        if (index2 < 0 || index2 >= p.size()) {
            System.err.println("Index " + index2 + " out of bounds for length " + p.size());
            return;
        }
        p.remove(index2);
        notifierObservateurs();
    }

    // Change table at index
    public void set(List<MDP> passwords, int index) {
        if (index < 0 || index >= tables.size()) {
            System.err.println("Index " + index + " out of bounds for length " + tables.size());
            return;
        }
        // Replaces the table's entries with a copy of the list but keeps its name.
        tables.get(index).setPasswords(passwords);
        notifierObservateurs();
    }

    /**
     * Replaces one entry; an out-of-range index prints an error and skips notification.
     */
    public void update(int index, int index2, MDP mdp) {
        if (index < 0 || index >= tables.size()) {
            System.err.println("Index " + index + " out of bounds for length " + tables.size());
            return;
        }
        Passwords p = tables.get(index);
        if (index2 < 0 || index2 >= p.size()) {
            System.err.println("Index " + index2 + " out of bounds for length " + p.size());
            return;
        }
        p.update(index2, mdp);
        notifierObservateurs();
    }

    public void update(int index, String name) {
        if (index < 0 || index >= tables.size()) {
            System.err.println("Index " + index + " out of bounds for length " + tables.size());
            return;
        }
        tables.get(index).setName(name);
        notifierObservateurs();
    }

    public void clear(int index) {
        if (index < 0 || index >= tables.size()) {
            System.err.println("Index " + index + " out of bounds for length " + tables.size());
            return;
        }
        tables.get(index).clear();
        notifierObservateurs();
    }

    public void print() {
        int i = 0;
        for (Passwords p : tables) {
            System.out.println("Table " + i++ + " :");
            p.print();
        }
    }

    // Moves the observer to the end of the list so that it is notified last
    public void resetMemento(Observateur newOb){
        // If newOb was not registered it is simply added; if it was, its first occurrence moves to
        // the end.
        observateurs.remove(newOb);
        observateurs.add(newOb);
    }


    /**
     * Duplicates are allowed, so an observer added twice is notified twice.
     */
    public void ajouterObservateur(Observateur observateur) {
        observateurs.add(observateur);
    }

    /**
     * Removes only the first occurrence.
     */
    public void supprimerObservateur(Observateur observateur) {
        observateurs.remove(observateur);
    }

    public void notifierObservateurs() {
        notifierObservateurs(true);
    }

    public void notifierObservateurs(boolean resetRedo) {
        // Observers receive the live list, not a copy, so anything an observer stores without
        // copying follows later changes.
        for (Observateur observateur : observateurs) {
            observateur.updateMDP(tables,resetRedo);
        }
    }

    @Override
    public TablePass clone() {
        try{
            // Tables and their entries are deep-copied, but the observer list is a new list of the
            // same observer objects, so a clone notifies the same observers.
            TablePass clone = (TablePass) super.clone();
            clone.tables = new ArrayList<>();
            for (Passwords p : tables) {
                clone.tables.add(p.clone());
            }
            clone.observateurs = new ArrayList<>(observateurs);
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }


}
