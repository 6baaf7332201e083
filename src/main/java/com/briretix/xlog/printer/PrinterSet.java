/*
 * Passes each println and close call on to every wrapped printer, in the order they were given.
 */
package com.briretix.xlog.printer;

/**
 * Prints each log to all its printers.
 */
public class PrinterSet implements Printer {

    private final Printer[] printers;

    public PrinterSet(Printer... printers) {
        this.printers = printers;
    }

    @Override
    public void println(int logLevel, String tag, String msg) {
        // An exception from one printer ends the loop, so the printers after it miss that log.
        for (Printer printer : printers) {
            printer.println(logLevel, tag, msg);
        }
    }

    @Override
    public void close() {
        for (Printer printer : printers) {
            printer.close();
        }
    }
}
