package app.model;

/** The pro features an upgrade can be opened for; the ordinal is the upgrade pager's page. */
public enum ProFeature { QUICK_CONTROL, DIM }
