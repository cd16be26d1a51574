package com.welmevex.admob;

/**
 * Callbacks that implementors must supply; both methods are abstract, so every listener handles
 * both events.
 */
public abstract interface AdmobListener
{
    public abstract void onShowRequest();
    public abstract void onReceived(int rate, String adapter);
}
