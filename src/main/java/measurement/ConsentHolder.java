package measurement;

import base.BaseHolder;

/** Holds the ConsentManager whose settings MultiHelper logs consent events with. */
public class ConsentHolder extends BaseHolder {
    public ConsentHolder(ConsentManager manager) { super(manager); }
}
