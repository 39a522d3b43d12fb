/*
 * Pins the text that Calculator.calculation returns, read through calc as element 0: precedence
 * and associativity, rounding to ten decimals, functions and constants, postfix signs, and the
 * ERROR word for each input that cannot be evaluated.
 */
package multi.function.scientific.math.calculate.calculator.app.calc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CalculatorTest {
    private static String calc(String expression) {
        return Calculator.calculation(expression)[0];
    }

    @Test
    public void precedenceAndAssociativity() {
        assertEquals("14", calc("2+3*4"));
        assertEquals("20", calc("(2+3)*4"));
        assertEquals("2", calc("8-4-2"));
        assertEquals("1", calc("8/4/2"));
        // 512 is 2^(3^2); left association would give 64.
        assertEquals("512", calc("2^3^2"));
        // Unary minus takes its operand through ^, so this is -(2^2).
        assertEquals("-4", calc("-2^2"));
        assertEquals("0.5", calc("2^-1"));
        assertEquals("0.3", calc("0.1+0.2"));
        assertEquals("0.3333333333", calc("1/3"));
    }

    @Test
    public void functionsAndConstants() {
        assertEquals("0.5", calc("sin(30°)"));
        assertEquals("1", calc("cos(0)"));
        assertEquals("45", calc("atan(1)*180/π"));
        assertEquals("2", calc("log( 100 )"));
        assertEquals("1", calc("ln(e)"));
        assertEquals("5", calc("√(16)+∛(1)"));
        assertEquals("2", calc("∛8"));
    }

    @Test
    public void postfixSigns() {
        assertEquals("120", calc("5!"));
        // √ takes only the 9, so ! applies to its result 3.
        assertEquals("6", calc("√9!"));
        assertEquals("0.5", calc("50%"));
        assertEquals("1", calc("0!"));
    }

    @Test
    public void whatCannotBeEvaluatedGivesTheWord() {
        String[] bad = {"", "2+", ")", "(2+3", "2+3)", "2#3", "1.2.3", "1/0", "√(-1)", "2.5!", "(-1)!", "1000!"};
        for (String expression : bad) {
            // The expression is the assertion message, so a failure names the input.
            assertEquals(expression, Calculator.ERROR, calc(expression));
        }
    }
}
