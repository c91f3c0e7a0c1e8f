// Stand-in for the B4A runtime's LayoutValues: a screen's size in px and its scale.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
    public int Width, Height;
    public float Scale;
}
