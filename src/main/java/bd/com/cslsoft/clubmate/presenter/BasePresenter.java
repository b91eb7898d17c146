package bd.com.cslsoft.clubmate.presenter;

/**
 * Lifecycle hooks every presenter here implements; all are currently empty.
 */
public interface BasePresenter
{
    public void resume();
    public void pause();
    public void strop();
    public void destroy();
}
