package app.model;

/**
 * The pro features an upgrade can be opened for; the ordinal is the upgrade pager's page
 * (ProPagerAdapter), so ALL_MODES stands for page 0, the one opened for no feature.
 */
public enum ProFeature { ALL_MODES, DIM, QUICK_CONTROL }
