package com.evdeza.famousreader;

/**
 * Variable ids of the bound layouts, as the data binding compiler numbers them; register = 3 is
 * what ActivityRegisterBindingImpl uses.
 */
public class BR {
    public static final int _all = 0;
    public static final int register = 3;
    /**
     * Must equal the literal 4 that ActivityRetrieveBindingImpl checks in setVariable and passes
     * to notifyPropertyChanged.
     */
    public static final int retrievePassword = 4;
}
