/*
 * Keeps the undo and redo history of the password tables as TablePass snapshots. As an observer it
 * records a snapshot on each tables update. Undo moves the newest snapshot to the redo stack and
 * returns a copy of the one below it, while redo returns the last undone snapshot.
 */
package app;

import java.util.List;
import java.util.Stack;

public class MementoList implements Observateur{
    private Stack<TablePass> mementoStack;
    private Stack<TablePass> redoStack;

    public MementoList() {
        mementoStack = new Stack<>();
        redoStack = new Stack<>();
        System.out.println("Création MementoList");
    }

    public void printMemento(){
        System.out.println("MementoList:");
        int i = 0;
        for(TablePass t : mementoStack){
            System.out.println("\tTablePass " + i++);
            t.print();
        }
    }

    public void add(TablePass memento) {
        add(memento, true);
    }

    /**
     * Stores a deep copy, so later edits to the live tables do not alter history. A new change
     * empties the redo stack unless resetRedo is false.
     */
    public void add(TablePass memento,boolean resetRedo) {
        mementoStack.push(memento.clone());
        // Clear redo stack only if requested
        if(resetRedo){
            redoStack.clear();
        }
    }

    public TablePass undo() {
        TablePass memento = null;
        int i = mementoStack.size() > 0 ? mementoStack.peek().size() : 0;
        System.out.println("Undo MementoList, size: " + mementoStack.size() + " Size of the last state of the mementoStack: " + i);
        // The oldest snapshot stays as the base state, so with one entry undo returns null. With
        // states A, B, C, C moves to redo and a copy of B is returned.
        if (mementoStack.size() > 1) {
            redoStack.push(mementoStack.pop());
            System.out.println("Size of the redoStack: " + redoStack.size());
            memento = mementoStack.peek().clone(); // Copie : l'historique ne doit pas être modifié
        }
        return memento;
    }   

    public TablePass redo() {
        TablePass memento = null;
        int i = redoStack.size() > 0 ? redoStack.peek().size() : 0;
        System.out.println("Redo MementoList, size: " + redoStack.size() + " Size of the last state of the redoStack: " + i);
        if (!redoStack.isEmpty()) {
            // The popped snapshot itself is returned, and it is not pushed back onto mementoStack
            // here; it re-enters history only through a later add.
            memento = redoStack.pop();
        }
        return memento;
    }

    public int size(){
        return mementoStack.size();
    }

    public void updateMDP(List<Passwords> tables) {
        System.out.println("Update MDP MementoList");
        add(new TablePass(tables));
    }

    public void updateMDP(List<Passwords> tables, boolean resetRedo){
        add(new TablePass(tables), resetRedo);
    }   

    public void updateUser(User user){
        return;
    }

    private void print(){
        System.out.println("MementoList size: " + mementoStack.size());    
    }

    public void clear(){
        mementoStack.clear();
        redoStack.clear();
    }
    
}
