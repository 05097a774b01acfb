package com.pdftron.sdf;

/**
 * Stand-in for the PDF renderer's security handler: the user password a document is saved with.
 */
public class SecurityHandler {

    private String userPassword;

    public void changeUserPassword(String password) {
        userPassword = password;
    }

    public String getUserPassword() {
        return userPassword;
    }
}
