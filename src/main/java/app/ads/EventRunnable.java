/*
 * Runnable that, when run, sends one event chosen by kind to the VideoHost's current listener,
 * doing nothing if that listener is null.
 */
package app.ads;

public final class EventRunnable implements Runnable {
  public final VideoHost owner;
  public final int kind;

  public EventRunnable(VideoHost owner, int kind) {
    this.kind = kind;
    // Every branch stores the same owner, so kind alone decides what run does.
    switch (kind) {
      case 1:
        this.owner = owner;
        break;
      case 2:
        this.owner = owner;
        break;
      case 3:
        this.owner = owner;
        break;
      default:
        this.owner = owner;
        break;
    }
  }

  @Override
  public final void run() {
    // The listener is read when the task runs, not when it is created, so a listener set or
    // cleared in between is honoured.
    switch (this.kind) {
      case 0:
        com.google.android.gms.internal.ads.b2_2 listener = this.owner.listener;
        if (listener != null) {
          ((com.google.android.gms.internal.ads.c2_2) listener).e();
          return;
        }
        return;
      case 1:
        com.google.android.gms.internal.ads.b2_2 listener2 = this.owner.listener;
        if (listener2 != null) {
          // Kind 1 calls c("ended") before d(), in that order.
          com.google.android.gms.internal.ads.c2_2 target = (com.google.android.gms.internal.ads.c2_2) listener2;
          target.c("ended");
          target.d();
          return;
        }
        return;
      case 2:
        com.google.android.gms.internal.ads.b2_2 listener3 = this.owner.listener;
        if (listener3 != null) {
          ((com.google.android.gms.internal.ads.c2_2) listener3).g();
          return;
        }
        return;
      // Any kind other than 0, 1 or 2 calls i().
      default:
        com.google.android.gms.internal.ads.b2_2 listener4 = this.owner.listener;
        if (listener4 != null) {
          ((com.google.android.gms.internal.ads.c2_2) listener4).i();
          return;
        }
        return;
    }
  }
}
