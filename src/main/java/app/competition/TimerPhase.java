/*
 * Five named timer phases, declared from IDLE through FINISHED.
 */
package app.competition;

public enum TimerPhase {
  IDLE,
  COUNTDOWN,
  RUNNING,
  PAUSED,
  FINISHED
}
