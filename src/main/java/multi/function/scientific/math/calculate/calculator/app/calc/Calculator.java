/*
 * A recursive-descent parser that computes the value as it reads, with no tree. calculation makes
 * a fresh instance per call, so pos starts at 0. Precedence comes from the call chain expression,
 * term, unary, postfix, primary, loosest to tightest. Every parse failure is an
 * IllegalArgumentException, which calculation turns into ERROR, as it does trailing text, NaN and
 * infinity.
 */
package multi.function.scientific.math.calculate.calculator.app.calc;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Evaluates the expressions that the scientific keypad builds: numbers with "." as decimal mark,
 * + - * / and ^, postfix ! % and °, the roots √ and ∛, sin cos tan asin acos atan (radians), ln,
 * log (base 10), π, e and brackets.
 */
public class Calculator {
    /** Given for text that cannot be evaluated: it starts with neither a digit nor "-". */
    public static final String ERROR = "Error";

    /**
     * Tried at the cursor only after primary has checked brackets, constants and digits; each name
     * takes a primary as its argument, so ∛8 needs no brackets.
     */
    private static final String[] FUNCTIONS = {"asin", "acos", "atan", "sin", "cos", "tan", "log", "ln", "√", "∛"};

    private final String text;
    private int pos;

    private Calculator(String text) {
        this.text = text;
    }

    /**
     * @return the value in [0], rounded to at most 10 decimals, or {@link #ERROR}
     */
    public static String[] calculation(String expression) {
        try {
            Calculator calculator = new Calculator(expression);
            double value = calculator.expression();
            // Trailing text such as the ")" in "2+3)" leaves peek non-zero; 1/0 gives infinity and
            // √(-1) gives NaN.
            if (calculator.peek() != 0 || Double.isNaN(value) || Double.isInfinite(value)) {
                return new String[]{ERROR};
            }
            // 0.1+0.2 is 0.30000000000000004, which becomes 0.3000000000 and then "0.3"; 1/3
            // becomes "0.3333333333".
            return new String[]{BigDecimal.valueOf(value).setScale(10, RoundingMode.HALF_UP)
                    .stripTrailingZeros().toPlainString()};
        } catch (IllegalArgumentException e) {
            // The NumberFormatException from parseDouble, as for "1.2.3" or a lone ".", is an
            // IllegalArgumentException and lands here too.
            return new String[]{ERROR};
        }
    }

    private char peek() {
        while (pos < text.length() && text.charAt(pos) == ' ') {
            pos++;
        }
        // The char 0 stands for end of text; skipping spaces first means callers always see the
        // next real character.
        return pos < text.length() ? text.charAt(pos) : 0;
    }

    private boolean take(char c) {
        if (peek() == c) {
            pos++;
            return true;
        }
        return false;
    }

    private double expression() {
        double value = term();
        while (true) {
            if (take('+')) {
                value += term();
            } else if (take('-')) {
                value -= term();
            } else {
                return value;
            }
        }
    }

    private double term() {
        double value = unary();
        while (true) {
            if (take('*')) {
                value *= unary();
            } else if (take('/')) {
                value /= unary();
            } else {
                return value;
            }
        }
    }

    private double unary() {
        if (take('-')) {
            // Recursing lets "--2" parse, and because the operand goes through ^, -2^2 is -(2^2) =
            // -4.
            return -unary();
        }
        double base = postfix();
        // Right-associative: 2^3^2 is 2^9
        return take('^') ? Math.pow(base, unary()) : base;
    }

    private double postfix() {
        // Postfix signs apply left to right to the primary before any ^ is taken: 2^3! is 2^6.
        double value = primary();
        while (true) {
            if (take('!')) {
                value = factorial(value);
            } else if (take('%')) {
                value /= 100;
            } else if (take('°')) {
                value = Math.toRadians(value);
            } else {
                return value;
            }
        }
    }

    private double primary() {
        // Read before any take, so the error can name the character or the end, and so pos is
        // already past spaces when startsWith runs below.
        char c = peek();
        if (take('(')) {
            double value = expression();
            if (!take(')')) {
                throw new IllegalArgumentException("missing )");
            }
            return value;
        }
        if (take('π')) {
            return Math.PI;
        }
        if (take('e')) {
            return Math.E;
        }
        if (Character.isDigit(c) || c == '.') {
            int start = pos;
            while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) {
                pos++;
            }
            return Double.parseDouble(text.substring(start, pos));
        }
        for (String name : FUNCTIONS) {
            if (text.startsWith(name, pos)) {
                pos += name.length();
                // The argument is only a primary, so in √9! the ! applies to √9 and gives 6.
                return function(name, primary());
            }
        }
        throw new IllegalArgumentException("unexpected " + (c == 0 ? "end" : String.valueOf(c)));
    }

    private static double function(String name, double x) {
        switch (name) {
            case "asin": return Math.asin(x);
            case "acos": return Math.acos(x);
            case "atan": return Math.atan(x);
            case "sin": return Math.sin(x);
            case "cos": return Math.cos(x);
            case "tan": return Math.tan(x);
            case "log": return Math.log10(x);
            case "ln": return Math.log(x);
            case "√": return Math.sqrt(x);
            // Only "∛" reaches the default, since name always comes from FUNCTIONS.
            default: return Math.cbrt(x);
        }
    }

    private static double factorial(double n) {
        // NaN also fails here, since NaN never equals its floor.
        if (n < 0 || n != Math.floor(n)) {
            throw new IllegalArgumentException("factorial of " + n);
        }
        double result = 1;
        // The check ends the loop once the product is infinite, which also bounds it for an
        // infinite n; calculation then rejects the infinity, as for 1000!.
        for (int i = 2; i <= n && !Double.isInfinite(result); i++) {
            result *= i;
        }
        return result;
    }
}
