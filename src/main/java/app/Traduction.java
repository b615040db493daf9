/*
 * Supplies the application's interface wording in one of four languages, chosen by a single name
 * held in the language field. setLanguage checks a name against listOfLanguage and stores it,
 * falling back to "Francais" for anything unlisted. Every text method except
 * getTextLanguage(String) then compares that field with the four names in turn and returns the
 * matching fixed string. Callers therefore set the language once and read the labels again
 * afterwards, because strings already fetched do not follow later changes. Each text method ends
 * with "not found !" for a field value outside the four names.
 */
package app;

import java.util.ArrayList;
import java.util.List;

public class Traduction {
    /**
     * Accepted language names, in the French spellings that the text methods compare against, and
     * the list setLanguage checks membership in. Wrapping List.of in an ArrayList makes the list
     * modifiable through getListOfLanguage, whereas List.of's own result is immutable.
     */
    List<String> listOfLanguage = new ArrayList<>(List.of("Anglais","Francais","Espagnol","Allemand"));
    /**
     * Current language. It starts as "Francais", so the text methods have a match before any
     * setLanguage call. The field is package-private, and only setLanguage checks that it holds a
     * listed name.
     */
    String language = "Francais";
    /**
     * Does nothing: the starting state comes from the field initializers, so a new instance uses
     * French.
     */
    public Traduction(){

    };

    public String getLanguage() {
        return language;
    }

    /**
     * Stores the requested language if listOfLanguage contains it, and "Francais" otherwise. For
     * example, setLanguage("Espagnol") stores "Espagnol", while "espagnol", "English" or null all
     * store "Francais". This is because contains uses exact, case-sensitive equals and the list
     * holds no null. The message written to standard output afterwards shows the stored value.
     */
    public void setLanguage(String language) {
        if(!listOfLanguage.contains(language))
            language = "Francais";
        // Runs in both cases. Because the fallback was assigned to the parameter, this line stores
        // either the accepted name or "Francais".
        this.language = language;
        System.out.println("lkd"+language);
    }

    /**
     * Returns the list itself rather than a copy. A name a caller adds to it will pass
     * setLanguage's check, but the text methods still know only the four built-in names and return
     * "not found !" for it.
     */
    public List<String> getListOfLanguage() {
        return listOfLanguage;
    }

    /**
     * Expiration label. English and French share the same word, so only Spanish and German differ.
     */
    public String getTextExpiration(){
        // Compares with equals on the field, which setLanguage keeps non-null. The four names are
        // distinct, so at most one branch matches and the order of the checks does not change the
        // result.
        if(this.language.equals("Anglais"))
            return "Expiration";
        if(this.language.equals("Francais"))
            return "Expiration";
        if(this.language.equals("Espagnol"))
            return "Expiración";
        if(this.language.equals("Allemand"))
            return "Ablauf";
        // Reached only when the field holds something other than the four names, for instance
        // after a direct assignment from inside the package.
        return("not found !");

    }

    /**
     * The word for language in the current language, e.g. "Idioma" while the field is "Espagnol".
     */
    public String getTextLanguage(){
        if(this.language.equals("Anglais"))
            return "Language";
        if(this.language.equals("Francais"))
            return "Langue";
        if(this.language.equals("Espagnol"))
            return "Idioma";
        if(this.language.equals("Allemand"))
        return "Sprache";
        return("not found !");
    }
    /**
     * Same mapping as getTextLanguage() but keyed on the argument instead of the field, so the
     * result does not depend on the current setting: getTextLanguage("Allemand") gives "Sprache"
     * even while French is active. A null argument throws NullPointerException from lg.equals, and
     * an unlisted name gives "not found !".
     */
    public String getTextLanguage(String lg){
        if(lg.equals("Anglais"))
            return "Language";
        if(lg.equals("Francais"))
            return "Langue";
        if(lg.equals("Espagnol"))
            return "Idioma";
        if(lg.equals("Allemand"))
        return "Sprache";
        return("not found !");
    }

    /**
     * Title text for creating something new. It differs from getTextNewFile only by the two
     * trailing dots, e.g. "Nuevo.." versus "Nuevo".
     */
    public String getTextTitleWindowNew(){
        if(this.language.equals("Anglais"))
            return "New..";
        if(this.language.equals("Francais"))
            return "Nouveau..";
        if(this.language.equals("Espagnol"))
            return "Nuevo..";
        if(this.language.equals("Allemand"))
            return "Neu..";
        return("not found !");
    }



    /**
     * Window title naming the table editor, e.g. "Tabellen-Editor" in German.
     */
    public String getTextTitleWindow(){
        if(this.language.equals("Anglais"))
            return "Table Editor";
        if(this.language.equals("Francais"))
            return "Editeur de tableau";
        if(this.language.equals("Espagnol"))
            return "Editor de tablas";
        if(this.language.equals("Allemand"))
            return "Tabellen-Editor";
        return("not found !");
    }

    
    /**
     * Returns exactly the same four strings as getTextAddRow, so the two stay identical only if
     * both are edited together.
     */
    public String getTextNewLine(){
        if(this.language.equals("Anglais"))
            return "Add line";
        if(this.language.equals("Francais"))
            return "Ajouter une ligne";
        if(this.language.equals("Espagnol"))
            return "Agregar una fila";
        if(this.language.equals("Allemand"))
            return "Hinzufügen einer Zeile";
        return("not found !");
    }
    

    /**
     * Heading for file actions, "Fichier" under the default French setting.
     */
    public String getTextFile(){
        if(this.language.equals("Anglais"))
            return "File";
        if(this.language.equals("Francais"))
            return "Fichier";
        if(this.language.equals("Espagnol"))
            return "Archivo";
        if(this.language.equals("Allemand"))
            return "Datei";
        return("not found !");
    }


    /**
     * Short label for a new file; getTextTitleWindowNew gives the dotted form.
     */
    public String getTextNewFile(){
        if(this.language.equals("Anglais"))
            return "New";
        if(this.language.equals("Francais"))
            return "Nouveau";
        if(this.language.equals("Espagnol"))
            return "Nuevo";
        if(this.language.equals("Allemand"))
        return "Neu";
        return("not found !");
    }
    /**
     * Load label with the same English and French text as getTextLoad. Its Spanish and German
     * strings lack the trailing " :" that getTextLoad adds.
     */
    public String getTextChargeFile(){
        if(this.language.equals("Anglais"))
            return "Load";
        if(this.language.equals("Francais"))
            return "Charger";
        if(this.language.equals("Espagnol"))
            return "Carga";
        if(this.language.equals("Allemand"))
        return "Last";
        return("not found !");
    }
    /**
     * Save label, "Sauvegarder" under the default setting.
     */
    public String getTextSaveFile(){
        if(this.language.equals("Anglais"))
            return "Save";
        if(this.language.equals("Francais"))
            return "Sauvegarder";
        if(this.language.equals("Espagnol"))
            return "Guardar";
        if(this.language.equals("Allemand"))
        return "So speichern Sie";
        return("not found !");
    }
    /**
     * Companion label to getTextSaveFile, e.g. "Save as" in English.
     */
    public String getTextSaveAsFile(){
        if(this.language.equals("Anglais"))
            return "Save as";
        if(this.language.equals("Francais"))
            return "Sauvegarder a";
        if(this.language.equals("Espagnol"))
            return "Ahorre en";
        if(this.language.equals("Allemand"))
        return "Speichern bei";
        return("not found !");
    }
    /**
     * Quit label. It matches getTextLeave except in English, where this returns "Leave" and
     * getTextLeave returns "Quit".
     */
    public String getTextLeaveFile(){
        if(this.language.equals("Anglais"))
            return "Leave";
        if(this.language.equals("Francais"))
            return "Quitter";
        if(this.language.equals("Espagnol"))
            return "Salir";
        if(this.language.equals("Allemand"))
        return "Gehen";
        return("not found !");
    }
    /**
     * Question about saving changes. The English, Spanish and German strings are identical to
     * getTextMessageBeforeQuit's; only the French one differs, speaking of reloading the
     * application instead of quitting it.
     */
    public String getTextMessageAlerteSaveParameter(){
        if(this.language.equals("Anglais"))
            return "Do you want to save the changes before leaving the application ?";
        if(this.language.equals("Francais"))
            return "Voulez-vous enregistrer les modifications avant le rechargement de l'application ?";
        if(this.language.equals("Espagnol"))
            return "¿ Quieres guardar los cambios antes de salir de la aplicación ?";
        if(this.language.equals("Allemand"))
        return "Möchten Sie die Änderungen speichern, bevor Sie die Anwendung verlassen ?";
        return("not found !");
    }
    /**
     * Question about saving before quitting. The heading text for the same topic comes from
     * getHeadTextBeforeQuit.
     */
    public String getTextMessageBeforeQuit(){
        if(this.language.equals("Anglais"))
            return "Do you want to save the changes before leaving the application ?";
        if(this.language.equals("Francais"))
            return "Voulez-vous enregistrer les modifications avant de quitter l'application ?";
        if(this.language.equals("Espagnol"))
            return "¿ Quieres guardar los cambios antes de salir de la aplicación ?";
        if(this.language.equals("Allemand"))
        return "Möchten Sie die Änderungen speichern, bevor Sie die Anwendung verlassen ?";
        return("not found !");
    }
    /**
     * Heading for the save-before-quit question; this is the only text method named with getHead
     * instead of getText.
     */
    public String getHeadTextBeforeQuit(){
        if(this.language.equals("Anglais"))
            return "Save before leaving";
        if(this.language.equals("Francais"))
            return "Sauvegarder avant de quitter";
        if(this.language.equals("Espagnol"))
            return "Guardar antes de salir";
        if(this.language.equals("Allemand"))
            return "Speichern, bevor Sie gehen";
        return("not found !");
    }
     
    /**
     * Profile label; French and German both yield "Profil".
     */
    public String getTextProfile(){
        if(this.language.equals("Anglais"))
            return "Profile";
        if(this.language.equals("Francais"))
            return "Profil";
        if(this.language.equals("Espagnol"))
            return "Perfil";

        if(this.language.equals("Allemand"))
        return "Profil";
        return("not found !");
    }
    /**
     * Label referring to the user; English and Spanish both yield "Me".
     */
    public String getTextMe(){
        if(this.language.equals("Anglais"))
            return "Me";
        if(this.language.equals("Francais"))
            return "Moi";
        if(this.language.equals("Espagnol"))
            return "Me";
        if(this.language.equals("Allemand"))
        return "Ich";
        return("not found !");
    }
    /**
     * Settings label; English and German both yield "Parameter".
     */
    public String getTextParameter(){
        if(this.language.equals("Anglais"))
            return "Parameter";
        if(this.language.equals("Francais"))
            return "Parametre";
        if(this.language.equals("Espagnol"))
            return "Parámetro";
        if(this.language.equals("Allemand"))
            return "Parameter";
        return("not found !");
    }

    /**
     * Add-table label, e.g. "Agregar una tabla" in Spanish.
     */
    public String getTextAddTable(){
        if(this.language.equals("Anglais"))
            return "Add table";
        if(this.language.equals("Francais"))
            return "Ajouter une table";
        if(this.language.equals("Espagnol"))
            return "Agregar una tabla";
        if(this.language.equals("Allemand"))
            return "Hinzufügen einer Tabelle";
        return("not found !");
    }
    /**
     * Delete-table label. The related messages come from getTextErrorDeleteTable and
     * getTextErrorDeleteTableNotFound.
     */
    public String getTextDeleteTable(){
        if(this.language.equals("Anglais"))
            return "Delete table";
        if(this.language.equals("Francais"))
            return "Supprimer une table";
        if(this.language.equals("Espagnol"))
            return "Eliminar una tabla";
        if(this.language.equals("Allemand"))
            return "Löschen einer Tabelle";
        return("not found !");
    }
    /**
     * Platform label, "Plateforme" under the default setting.
     */
    public String getTextPlatform(){
        if(this.language.equals("Anglais"))
            return "Platform";
        if(this.language.equals("Francais"))
            return "Plateforme";
        if(this.language.equals("Espagnol"))
            return "Plataforma";
        if(this.language.equals("Allemand"))
        return "Bahnsteig";
        return("not found !");
    }
    /**
     * Bare name label; getTextUserName returns the same words followed by " :".
     */
    public String getTextName(){
        if(this.language.equals("Anglais"))
            return "Name";
        if(this.language.equals("Francais"))
            return "Nom";
        if(this.language.equals("Espagnol"))
            return "Nombre";
        if(this.language.equals("Allemand"))
            return "Name";
        return("not found !");
    }
    /**
     * Bare password label; getTextUserPassword adds the " :" suffix.
     */
    public String getTextPassword(){
        if(this.language.equals("Anglais"))
            return "Password";
        if(this.language.equals("Francais"))
            return "Mot de passe";
        if(this.language.equals("Espagnol"))
            return "Contraseña";
        if(this.language.equals("Allemand"))
        return "Passwort";
        return("not found !");
    }
    /**
     * Label for a table's title, e.g. "Titre du tableau" in French.
     */
    public String getTextTitleTable(){
        if(this.language.equals("Anglais"))
            return "Table's title";
        if(this.language.equals("Francais"))
            return "Titre du tableau";
        if(this.language.equals("Espagnol"))
            return "Título de la tabla";
        if(this.language.equals("Allemand"))
            return "Titel der Tabelle";
        return("not found !");
    }
    /**
     * General delete label, e.g. "Supprimer" in French.
     */
    public String getTextDelete(){
        if(this.language.equals("Anglais"))
            return "Delete";
        if(this.language.equals("Francais"))
            return "Supprimer";
        if(this.language.equals("Espagnol"))
            return "borrar";
        if(this.language.equals("Allemand"))
            return "löschen";
        return("not found !");
    }
    /**
     * Add-row label, identical in all four languages to getTextNewLine.
     */
    public String getTextAddRow(){
        if(this.language.equals("Anglais"))
            return "Add row";
        if(this.language.equals("Francais"))
            return "Ajouter une ligne";
        if(this.language.equals("Espagnol"))
            return "Agregar una fila";
        if(this.language.equals("Allemand"))
            return "Hinzufügen einer Zeile";
        return("not found !");
    }
    /**
     * Delete-row label. The instruction to pick a row comes from getTextSelectRowToDelete.
     */
    public String getTextDeleteRow(){
        if(this.language.equals("Anglais"))
            return "Delete row";
        if(this.language.equals("Francais"))
            return "Supprimer une ligne";
        if(this.language.equals("Espagnol"))
            return "Eliminar una línea";
        if(this.language.equals("Allemand"))
        return "Löschen einer Zeile";
        return("not found !");
    }
    /**
     * Instruction to choose a row for deletion, e.g. "Seleccionar una fila para eliminar" in
     * Spanish.
     */
    public String getTextSelectRowToDelete(){
        if(this.language.equals("Anglais"))
            return "Select row to delete";
        if(this.language.equals("Francais"))
            return "Selectionner une ligne pour supprimer";
        if(this.language.equals("Espagnol"))
            return "Seleccionar una fila para eliminar";
        if(this.language.equals("Allemand"))
        return "Wählen Sie eine Zeile aus, die gelöscht werden soll";
        return("not found !");
    }

    /**
     * Error caption; English and Spanish both yield "Error".
     */
    public String getTextError(){
        if(this.language.equals("Anglais"))
            return "Error";
        if(this.language.equals("Francais"))
            return "Erreur";
        if(this.language.equals("Espagnol"))
            return "Error";
        if(this.language.equals("Allemand"))
            return "Fehler";
        return("not found !");
    }
    /**
     * Sort label; the German string is just "A-Z", without a verb.
     */
    public String getTextSortAZ(){
        if(this.language.equals("Anglais"))
            return "Sort A-Z";
        if(this.language.equals("Francais"))
            return "Trier A-Z";
        if(this.language.equals("Espagnol"))
            return "ordenar A-Z";
        if(this.language.equals("Allemand"))
        return "A-Z";
        return("not found !");
    }

    /**
     * Message for a table deletion where no box is checked. getTextErrorDeleteTableNotFound covers
     * the case with no tables at all.
     */
    public String getTextErrorDeleteTable(){
        if(this.language.equals("Anglais"))
            return "No table to delete (box not checked).";
        if(this.language.equals("Francais"))
            return "Aucun tableau à supprimer (case non cochée).";
        if(this.language.equals("Espagnol"))
            return "No hay tabla para eliminar (casilla no marcada).";
        if(this.language.equals("Allemand"))
            return "Keine Tabelle zum Löschen (Kontrollkästchen nicht aktiviert).";
        return("not found !");
    }
    /**
     * Message stating there are no tables to delete, e.g. "Aucun tableau a supprimer." in French.
     */
    public String getTextErrorDeleteTableNotFound(){
        if(this.language.equals("Anglais"))
            return "No tables to delete.";
        if(this.language.equals("Francais"))
            return "Aucun tableau a supprimer.";
        if(this.language.equals("Espagnol"))
            return "No hay tablas que eliminar.";
        if(this.language.equals("Allemand"))
            return "Es müssen keine Tabellen gelöscht werden.";
        return("not found !");
    }

    /**
     * Quit confirmation question, "Voulez-vous quitter ?" under the default setting.
     */
    public String getTextConfirmeQuit(){
        if(this.language.equals("Anglais"))
            return "Do you want Quit ?";
        if(this.language.equals("Francais"))
            return "Voulez-vous quitter ?";
        if(this.language.equals("Espagnol"))
            return "¿ Quieres irte ?";
        if(this.language.equals("Allemand"))
        return "Willst du gehen ?";
        return("not found !");
    }
    /**
     * Quit label; see getTextLeaveFile for the one language where the two differ.
     */
    public String getTextLeave(){
        if(this.language.equals("Anglais"))
            return "Quit";
        if(this.language.equals("Francais"))
            return "Quitter";
        if(this.language.equals("Espagnol"))
            return "Salir";
        if(this.language.equals("Allemand"))
        return "Gehen";
        return("not found !");
    }
    /**
     * Alert caption, "Alerte" under the default setting.
     */
    public String getTextAlerte(){
        if(this.language.equals("Anglais"))
            return "Alert";
        if(this.language.equals("Francais"))
            return "Alerte";
        if(this.language.equals("Espagnol"))
            return "Alerta";
        if(this.language.equals("Allemand"))
        return "Wachsam";
        return("not found !");
    }

    /**
     * User-field labels start here. Each one includes a trailing " :", unlike the bare labels from
     * getTextName and getTextPassword.
     */
    public String getTextUserName(){
        if(this.language.equals("Anglais"))
            return "Name :";
        if(this.language.equals("Francais"))
            return "Nom :";
        if(this.language.equals("Espagnol"))
            return "Nombre :";
        if(this.language.equals("Allemand"))
            return "Name :";
        return("not found !");
    }
    /**
     * Label for the second name field, e.g. "Apellidos :" in Spanish.
     */
    public String getTextUserLastName(){
        if(this.language.equals("Anglais"))
            return "Last name :";
        if(this.language.equals("Francais"))
            return "Prenom :";
        if(this.language.equals("Espagnol"))
            return "Apellidos :";
        if(this.language.equals("Allemand"))
            return "Vorname :";
        return("not found !");
    }
    /**
     * Nickname label; English and French share "Pseudo :".
     */
    public String getTextUserPseudo(){
        if(this.language.equals("Anglais"))
            return "Pseudo :";
        if(this.language.equals("Francais"))
            return "Pseudo :";
        if(this.language.equals("Espagnol"))
            return "Apodo :";
        if(this.language.equals("Allemand"))
            return "Spitzname :";
        return("not found !");
    }
    /**
     * Password field label with the " :" suffix, e.g. "Passwort :" in German.
     */
    public String getTextUserPassword(){
        if(this.language.equals("Anglais"))
            return "Password :";
        if(this.language.equals("Francais"))
            return "Mot de passe :";
        if(this.language.equals("Espagnol"))
            return "Contraseña :";
        if(this.language.equals("Allemand"))
            return "Passwort :";
        return("not found !");
    }
    /**
     * Email label; English, French and German all yield "Email :".
     */
    public String getTextUserEmail(){
        if(this.language.equals("Anglais"))
            return "Email :";
        if(this.language.equals("Francais"))
            return "Email :";
        if(this.language.equals("Espagnol"))
            return "Correo electrónico :";
        if(this.language.equals("Allemand"))
            return "Email :";
        return("not found !");
    }
    /**
     * Phone label, "Telephone :" under the default setting.
     */
    public String getTextUserPhone(){
        if(this.language.equals("Anglais"))
            return "Phone :";
        if(this.language.equals("Francais"))
            return "Telephone :";
        if(this.language.equals("Espagnol"))
            return "Teléfono :";
        if(this.language.equals("Allemand"))
            return "Telefon :";
        return("not found !");
    }

    /**
     * Label for the path to the main file, e.g. "Pfad zur Hauptdatei :" in German.
     */
    public String getTextUserPath(){
        if(this.language.equals("Anglais"))
            return "Path to main file :";
        if(this.language.equals("Francais"))
            return "Chemin du fichier principal :";
        if(this.language.equals("Espagnol"))
            return "Ruta al archivo principal :";
        if(this.language.equals("Allemand"))
            return "Pfad zur Hauptdatei :";
        return("not found !");
    }

    /**
     * Label for the option that starts the application with the main file.
     */
    public String getTextUserOptionStartWithFile(){
        if(this.language.equals("Anglais"))
            return "Start the application with the main file :";
        if(this.language.equals("Francais"))
            return "Démarrer l'application avec le fichier principal :";
        if(this.language.equals("Espagnol"))
            return "Inicie la aplicación con el archivo principal :";
        if(this.language.equals("Allemand"))
            return "Starten Sie die Anwendung mit der Hauptdatei :";
        return("not found !");
    }

    /**
     * Label for the automatic-save option.
     */
    public String getTextUserOptionSave(){
        if(this.language.equals("Anglais"))
            return "Automatically save :";
        if(this.language.equals("Francais"))
            return "sauvegarde automatique :";
        if(this.language.equals("Espagnol"))
            return "Copia de seguridad automática :";
        if(this.language.equals("Allemand"))
            return "Automatisches save :";
        return("not found !");
    }

    /**
     * Label for the automatic password-blocking option.
     */
    public String getTextOptionBlockMDP(){
        if(this.language.equals("Anglais"))
            return "Automatic password blocking :";
        if(this.language.equals("Francais"))
            return "Blocage automatique du mot de passe :";
        if(this.language.equals("Espagnol"))
            return "Bloqueo automático de contraseñas :";
        if(this.language.equals("Allemand"))
            return "Automatisches Blockieren von Passwörtern :";
        return("not found !");
    }

    /**
     * Load label with the same English and French text as getTextChargeFile; only here do the
     * Spanish and German strings carry " :".
     */
    public String getTextLoad(){
        if(this.language.equals("Anglais"))
            return "Load";
        if(this.language.equals("Francais"))
            return "Charger";
        if(this.language.equals("Espagnol"))
            return "Carga :";
        if(this.language.equals("Allemand"))
            return "Last :";
        return("not found !");
    }

    /**
     * Text-file label. As with getTextLoad, only the Spanish and German strings carry " :".
     */
    public String getTextTextFile(){
        if(this.language.equals("Anglais"))
            return "Text file";
        if(this.language.equals("Francais"))
            return "Fichier texte";
        if(this.language.equals("Espagnol"))
            return "Archivo de texto :";
        if(this.language.equals("Allemand"))
            return "Textdatei :";
        return("not found !");
    }
    /**
     * Message for a missing file. Its English text ends like the fallback but is a separate
     * string: the fallback is exactly "not found !", so a caller can still tell the two apart.
     */
    public String getTextFileNotThrow(){
        if(this.language.equals("Anglais"))
            return "File not found !";
        if(this.language.equals("Francais"))
            return "Fichier introuvable !";
        if(this.language.equals("Espagnol"))
            return "¡Archivo no encontrado!";
        if(this.language.equals("Allemand"))
            return "Datei nicht gefunden !";
        return("not found !");
    }
    /**
     * Message shown when saving the user file fails, e.g. "Error saving user file." in English.
     */
    public String getTextErrorInSaveUser(){
        if(this.language.equals("Anglais"))
            return "Error saving user file.";
        if(this.language.equals("Francais"))
            return "Erreur lors de la sauvegarde du fichier user.";
        if(this.language.equals("Espagnol"))
            return "Error al guardar el archivo de usuario.";
        if(this.language.equals("Allemand"))
        return "Fehler beim Speichern der Benutzerdatei.";
        return("not found !");
    }
    /**
     * Message shown when saving the table file fails; getTextErrorInSaveUser is the user-file
     * counterpart.
     */
    public String getTextErrorInSaveTable(){
        if(this.language.equals("Anglais"))
            return "Error saving the table file.";
        if(this.language.equals("Francais"))
            return "Erreur lors de la sauvegarde du fichier tableau.";
        if(this.language.equals("Espagnol"))
            return "Error al guardar el archivo de tabla.";
        if(this.language.equals("Allemand"))
        return "Fehler beim Speichern der Tabellendatei.";
        return("not found !");
    }
}
