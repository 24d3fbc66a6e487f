package unnamed;

/** A network adapter that may not load beside another of its kind or beside AppLovin's (see AdLog). */
public abstract class OtherAdapter extends AbstractAdTask {
}
