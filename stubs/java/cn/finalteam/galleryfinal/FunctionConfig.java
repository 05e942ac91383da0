// Stand-in for GalleryFinal's FunctionConfig, written from this app's callers: the gallery's options (none are used here).
package cn.finalteam.galleryfinal;

public class FunctionConfig {
}
