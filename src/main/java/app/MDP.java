/*
 * Holds one saved credential: platform, user name, password, a lock flag and an expiration date
 * kept as text. Constructors that take no date set it to today plus 15 days in the yyyy-MM-dd form
 * of LocalDate. clone gives a field-by-field copy, which Passwords.clone uses for its deep copy.
 */
package app;

import java.time.LocalDate;

public class MDP implements Cloneable{
    private boolean lock;
    private String platform;
    private String userName;
    private String password;
    private String expirationDate;

    /**
     * Builds an unlocked entry that expires 15 days from now, and also prints that date to the
     * console.
     */
    public MDP(String platform, String userName, String password) {
        // L'expiration est dans 15 jours
        this.platform = platform;
        this.userName = userName;
        this.password = password;
        this.lock = false;
        this.expirationDate = LocalDate.now().plusDays(15).toString();
        System.out.println(this.expirationDate);
    }

    public MDP(String platform, String userName, String password, boolean lock) {
        this.platform = platform;
        this.userName = userName;
        this.password = password;
        this.lock = lock;
        this.expirationDate = LocalDate.now().plusDays(15).toString();

    }

    /**
     * Takes the expiration text as given, with no parsing or check of its format, and leaves the
     * entry unlocked.
     */
    public MDP(String platform, String userName, String password, String expirationDate) {
        this.platform = platform;
        this.userName = userName;
        this.password = password;
        this.lock = false;
        this.expirationDate = expirationDate;
    }

    public MDP(String platform, String userName, String password, boolean lock, String expirationDate) {
        this.platform = platform;
        this.userName = userName;
        this.password = password;
        this.lock = lock;
        this.expirationDate = expirationDate;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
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

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void print(){
        System.out.println("Plateforme : " + platform + " | Nom d'utilisateur : " + userName + " | Mot de passe : " + password);
    }

    @Override
    public MDP clone() {
        try{
            return (MDP) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, because the class implements Cloneable.
            throw new AssertionError();
        }
    }
    
}
