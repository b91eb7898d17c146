package bd.com.cslsoft.clubmate.presenter;

/**
 * Lifecycle hooks every presenter here implements; destroy disposes the requests under way, the
 * others are empty.
 */
public interface BasePresenter
{
    public void resume();
    public void pause();
    public void strop();
    public void destroy();
}
