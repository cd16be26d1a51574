package com.welmevex.networking.login;

/**
 * Defines each login response possible and sent for when a person tries to either login or register.
 */
public enum LoginResponse {
    /**
     * Given when the incorrect password is entered.
     */
    INCORRECT_PASSWORD(0, "Incorrect password, try again."),

    /**
     * Given when the password entered is too short to be acceptable.
     */
    PASSWORD_TOO_SHORT(1, "Password too short, requires a minimum of 6 characters."),

    /**
     * Given when the password entered is too long to be acceptable.
     */
    PASSWORD_TOO_LONG(2, "Password too long, maximum 32 characters allowed."),

    /**
     * Given when the password is not in a proper format (containing !@#$ etc).
     */
    INVALID_PASSWORD_SYNTAX(3, "Invalid password character(s). Only letters, numbers, and spaces permitted."),

    /**
     * Given when the username is too short to be accepted.
     */
    USERNAME_TOO_SHORT(4, "Username too short, requires a minimum of 6 characters."),

    /**
     * Given when the username is too long to be accepted.
     */
    USERNAME_TOO_LONG(5, "Username too long, maximum of 16 permitted."),

    /**
     * Given when the username is not in the proper syntax.
     */
    INVALID_USERNAME_SYNTAX(6, "Invalid username character(s). Only letters, numbers, and spaces permitted."),

    /**
     * Given when the login is successful and the server is about to load the player in.
     */
    SUCCESSFUL_LOGIN(7, "Login successful, logging in..."),

    /**
     * Given when the register is successful and the server is about to load the player in.
     */
    SUCCESSFUL_REGISTER(8, "Register successful, welcome..."),

    /**
     * Carries only a generic retry message, and the code attaches no specific cause to it. Its id
     * of 9 sits between SUCCESSFUL_REGISTER and UNABLE_TO_REGISTER. Inserting a constant here
     * would not shift the later ids, since each is given explicitly.
     */
    TRY_AGAIN_LATER(9, "Try again later..."),

    /**
     * Given when the player is unable to register.
     */
    UNABLE_TO_REGISTER(10, "Unable to register. Try again later."),

    /**
     * Given when this player's account is already attempting to login.
     */
    LOGGING_IN(11, "This account is already logging in. Try again later."),

    /**
     * Given when this player's account is already logged in.
     */
    ALREADY_LOGGED_IN(12, "This account is already logged in. Try again later."),

    /**
     * Given when this player's account is currently being saved, so another login is prevented.
     */
    ACCOUNT_OCCUPIED(13, "This account is currently being saved, try again later."),

    /**
     * Given when there's an issue loading this player's account.
     */
    ERROR_LOADING_ACCOUNT(14, "There was an issue loading your account. Contact support to resolve."),

    /**
     * Given when there's no account associated by the player's name.
     */
    NO_ACCOUNT_EXISTS(15, "There is no account associated with this name."),

    /**
     * When a player connects to the gaming server and their client is out of date, they'll be sent this response.
     */
    CLIENT_OUT_OF_DATE(16, "The client is out of date."),

    /**
     * When a player connects to the gaming server and their platform is unsupported, they'll be sent this response.
     */
    PLATFORM_UNSUPPORTED(17, "The platform you're using is not supported.");

    /**
     * The unique ID value assigned to the enumerable object.
     */
    private final int id;

    /**
     * The message associated with the enumerable object.
     */
    private final String response;

    /**
     * Constructs a new {@link LoginResponse} to be used for gathering data about each response received from the server
     * possible.
     *
     * @param id       the unique ID value assigned to the enumerable object.
     * @param response the message associated with the enumerable object.
     */
    LoginResponse(int id, String response) {
        // Ids run 0 to 17 and are unique within this enum only. The same names in CreationResponse
        // carry different values, so the two sets of codes cannot be compared or swapped.
        this.id = id;
        // The limits quoted in the messages (username 6 to 16, password 6 to 32) are display text.
        // Nothing in this enum keeps them in step with any validation.
        this.response = response;
    }

    /**
     * Gets the enumerables unique value ID.
     *
     * @return the unique value ID.
     */
    public int getId() {
        // Read the code from here rather than from ordinal(), so the ids stay fixed if constants
        // move.
        return id;
    }

    /**
     * Gets the message associated with the response.
     *
     * @return the response message.
     */
    public String getResponse() {
        return response;
    }
}
