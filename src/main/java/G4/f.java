/*
 * Holds one shared AppStateTracker built from three nulls, plus a reassignable static slot.
 */
package G4;

import app.upload.AppStateTracker;

public abstract class f {
  public static final AppStateTracker a = new AppStateTracker((Object) null, (Object) null, (Object) null);
  public static AppStateTracker b;
}
