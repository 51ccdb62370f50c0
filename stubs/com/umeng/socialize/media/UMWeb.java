// Stand-in for the Umeng share SDK (not served here): only the members this app calls.
package com.umeng.socialize.media;

/**
 * A link to share, with its title, description and thumbnail.
 */
public class UMWeb {

    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /** The text handed to the target app: title, description and link, one a line. */
    public String toShareText() {
        StringBuilder sb = new StringBuilder();
        if (title != null && !title.isEmpty()) {
            sb.append(title).append('\n');
        }
        if (description != null && !description.isEmpty()) {
            sb.append(description).append('\n');
        }
        return sb.append(url).toString();
    }
}
