package animation;
/* Build placeholder: stands in while the real class is not in the build yet (build/excluded-sources.txt). */
public class JsonAnimations { public JsonAnimations(android.content.Context c, String[] a) {} }
