// Stand-in for a renamed RxJava helper (s2): gives RxJava's shared TrampolineScheduler.
package io.reactivex.internal.schedulers;

public final class s2 {

    public static TrampolineScheduler f08pc() {
        return TrampolineScheduler.instance();
    }
}
