package app.model;
/* Build placeholder: stands in while the real class is not in the build yet (build/excluded-sources.txt). */
public enum ProFeature { QUICK_CONTROL, DIM }
