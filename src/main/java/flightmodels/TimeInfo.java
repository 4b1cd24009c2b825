/*
 * Date, time, airport and terminal of one end of a flight, held in plain public fields.
 */
package flightmodels;

import java.io.Serializable;
import flights.TitleValue;

/**
 * Model read and written by FlightTimeTypeAdapter.
 */
public class TimeInfo implements Serializable {
    public String date;
    public String time;
    public String weekDay;
    public Airport airportInfo;
    public TitleValue terminalInfo;
    /**
     * Boxed Long, so it can be null.
     */
    public Long epochTime;
    public String timeZone;
    public Long timeZoneOffset;
}
