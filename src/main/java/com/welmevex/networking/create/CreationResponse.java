package com.welmevex.networking.create;

/**
 * Outcomes of an account creation attempt. Each constant pairs a numeric value with the text shown
 * to the player. The values run 0 to 12 in declaration order, but each is set explicitly, so
 * reordering the constants does not change them.
 */
public enum CreationResponse {
    /**
     * When a player attempts to create an account but their name they desire is already taken, this is sent back to the
     * player.
     */
    USERNAME_EXISTS(0, "This username is taken."),

    /**
     * When a player attempts to create an account but their name they desire is too short, this is sent back to the
     * player.
     */
    USERNAME_TOO_SHORT(1, "Username is too short, must be at least 4 characters."),

    /**
     * When a player attempts to create an account but their name they desire is too long, this is sent back to the
     * player.
     */
    USERNAME_TOO_LONG(2, "Username too long, must be equals to or less than 12 characters."),

    /**
     * When a player attempts to create an account but their name they desire contains invalid characters.
     */
    USERNAME_INVALID_CHARACTERS(3, "Username contains invalid characters."),

    /**
     * When a player attempts to create an account with a password that's too short, this is sent back to the player.
     */
    PASSWORD_TOO_SHORT(4, "Password is too short, must be at least 4 characters."),

    /**
     * When a player attempts to create an account with a password that's too long, this is sent back to the player.
     */
    PASSWORD_TOO_LONG(5, "Password is too long, must be equal to or less than 32 characters."),

    /**
     * When a player attempts to create an account with a password that contains invalid characters, this is sent back
     * to the player.
     */
    PASSWORD_INVALID_CHARACTERS(6, "Password contains invalid characters."),

    /**
     * When a player creates an account but their password they enter twice doesn't match.
     */
    PASSWORD_MISMATCH(7, "Passwords do not match."),

    /**
     * When a player creates an account but the email they provide is already taken.
     */
    EMAIL_ALREADY_USED(8, "Email is already being used by another account."),

    /**
     * When a player creates an account but an error occurs.
     */
    ERROR(9, "Error, contact support."),

    /**
     * When a player creates an account and everything is successful.
     */
    SUCCESSFUL(10, "Successful."),

    /**
     * When a player connects to the gaming server and their client is out of date, they'll be sent this response.
     */
    CLIENT_OUT_OF_DATE(11, "Client is out of date."),

    /**
     * When a player connects to the gaming server and their platform is unsupported, they'll be sent this response.
     */
    PLATFORM_UNSUPPORTED(12, "The platform you're using is not supported.");

    /**
     * A numerical value associated with the response.
     */
    private final int value;

    /**
     * A {@link String} object that defines the message the player will receive.
     */
    private final String message;

    /**
     * Constructs a new {@link CreationResponse} on start up for each {@link CreationResponse} enumerable object.
     *
     * @param value   the numerical value associated with the enumerable.
     * @param message the message accompanying the enumerable object.
     */
    CreationResponse(int value, String message) {
        // The lengths quoted in the messages (username 4 to 12, password 4 to 32) are text only.
        // Nothing here enforces them, so change them together with whatever check applies.
        this.value = value;
        this.message = message;
    }

    /**
     * Gets the numerical value associated with the enumerable.
     *
     * @return the numerical value.
     */
    public int getValue() {
        // Use this, not ordinal(), for the numeric code. CLIENT_OUT_OF_DATE and
        // PLATFORM_UNSUPPORTED carry 11 and 12 here but 16 and 17 in LoginResponse.
        return value;
    }

    /**
     * Gets the message associated with the enumerable.
     *
     * @return the message.
     */
    public String getMessage() {
        return message;
    }
}
