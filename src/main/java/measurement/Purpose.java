package measurement;

/** Consent purposes, in the order their status codes are written. */
public enum Purpose {
    AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION
}
