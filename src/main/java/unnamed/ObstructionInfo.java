/*
 * Immutable description of a view lying over an ad. It holds the view through a ViewReference,
 * along with the view's class name, its OMID friendly-obstruction purpose and an optional
 * description.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;

import com.iab.omid.library.pubnativenet.adsession.FriendlyObstructionPurpose;

/**
 * 用来描述广告上的覆盖物的信息
 */
public class ObstructionInfo {

    private final ViewReference trackedView;
    private final String viewClassName;
    private final FriendlyObstructionPurpose purpose;
    private final String description;

    public ObstructionInfo(View obstruction, FriendlyObstructionPurpose purpose, @Nullable String description) {
        trackedView = new ViewReference(obstruction);
        // The obstruction must be non-null because getClass is called on it. getCanonicalName
        // returns null for anonymous and local classes, so getViewClassName can return null.
        viewClassName = obstruction.getClass().getCanonicalName();
        this.purpose = purpose;
        this.description = description;
    }


    public String getViewClassName() {
        return viewClassName;
    }

    public FriendlyObstructionPurpose getPurpose() {
        return purpose;
    }

    public ViewReference getTrackedView() {
        return trackedView;
    }


    public String getDescription() {
        return description;
    }

}
