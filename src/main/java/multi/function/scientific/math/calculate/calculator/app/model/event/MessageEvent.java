package multi.function.scientific.math.calculate.calculator.app.model.event;

/**
 * Posted on EventBus; "decimal_message" tells that preference decimal_type changed.
 */
public class MessageEvent {
    private final String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
