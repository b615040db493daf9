/*
 * Holds one account's identity fields and its preferences as a mutable bean, with a no-argument
 * constructor and a getter and setter for each field. Every String field starts empty rather than
 * null. Every setter stores its argument unchanged, so a null passed in is kept and later returned
 * as null. Nothing here validates, copies or encodes a value, the password included.
 */
package app;

public class User {
    private String firstName = "";
    private String lastName = "";
    private String userName = "";
    private String password = "";
    private String eMail = "";
    private String tel = "";
    /**
     * Plain ints that stay 0 until set; no range is enforced on them.
     */
    private int a;
    private int b;
    /**
     * Empty means no path has been set; nothing here checks that the path names an existing file.
     */
    private String pathToMainFile = "";
    private String language = "Francais"; // Langue par défaut de Traduction
    /**
     * This flag and the two below start false by Java's default, unlike saveBeforeExit.
     */
    private boolean startAppWithMainFile;
    private boolean autoSave;
    private boolean autoBlockPassword;
    private boolean saveBeforeExit = true; // Rien à sauvegarder en début de session

    /**
     * Every field keeps its initializer, so a fresh User already has the default language and
     * saveBeforeExit set to true.
     */
    public User() {
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEMail() {
        return eMail;
    }

    public void setEMail(String eMail) {
        this.eMail = eMail;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getA() {
        return a;
    }

    public void setA(int a) {
        this.a = a;
    }

    public int getB() {
        return b;
    }

    public void setB(int b) {
        this.b = b;
    }

    public String getPathToMainFile() {
        return pathToMainFile;
    }

    public void setPathToMainFile(String pathToMainFile) {
        this.pathToMainFile = pathToMainFile;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * Any string is accepted as is; CompteTest expects a chosen name such as Espagnol to be stored
     * back unchanged.
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    public boolean isStartAppWithMainFile() {
        return startAppWithMainFile;
    }

    public void setStartAppWithMainFile(boolean startAppWithMainFile) {
        this.startAppWithMainFile = startAppWithMainFile;
    }

    public boolean isAutoSave() {
        return autoSave;
    }

    public void setAutoSave(boolean autoSave) {
        this.autoSave = autoSave;
    }

    public boolean isAutoBlockPassword() {
        return autoBlockPassword;
    }

    public void setAutoBlockPassword(boolean autoBlockPassword) {
        this.autoBlockPassword = autoBlockPassword;
    }

    public boolean isSaveBeforeExit() {
        return saveBeforeExit;
    }

    public void setSaveBeforeExit(boolean saveBeforeExit) {
        this.saveBeforeExit = saveBeforeExit;
    }
}
