/*
 * Checks MementoList as an observer of TablePass. Undo at the first state returns null, and undo
 * returns the earlier snapshot. A new change empties redo. Renaming a returned snapshot outside
 * the history must not alter the state stored for the next undo.
 */
package app;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class MementoListTest {

    @Test
    void annulerAuPremierEtatNeDonneRienEtUnChangementVideRefaire() {
        TablePass tables = new TablePass();
        MementoList memento = new MementoList();
        tables.ajouterObservateur(memento);

        tables.add(new ArrayList<>(List.of(new MDP("a", "b", "c", "01-01-2030"))), "T");
        assertNull(memento.undo());

        tables.update(0, "Titre");
        TablePass avant = memento.undo();
        assertEquals("T", avant.get(0).getName());
        avant.get(0).setName("modifié hors historique");
        tables.setTables(avant.getTables(), false, false);
        tables.update(0, "Autre"); // nouveau changement : plus rien à refaire
        assertNull(memento.redo());
        assertEquals("T", memento.undo().get(0).getName());
    }
}
