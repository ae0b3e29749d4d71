// Stand-in for Play services' task result holder: it keeps the result or the exception set on it.
package tasks;

public class ResultSink {
    public volatile Object result;
    public volatile Exception exception;

    /**
     * Later calls overwrite; Play services throws once the task is set.
     */
    public void setResult(Object result) {
        this.result = result;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }
}
