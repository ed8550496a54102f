/*
 * Replacement of the transit service's client library (model): a step of a walk.
 */
package com.here.api.transit.sdk.model;

import java.util.Optional;

/**
 * A step of a walk: what to do where, and the way to the next step.
 */
public class Maneuver {
    public enum Action {
        DEPART,
        TURN,
        ARRIVE
    }

    public enum Direction {
        FORWARD,
        LEFT,
        RIGHT
    }

    public Action action;
    public Direction direction;
    public String instruction;
    /**
     * The way to the next step.
     */
    public Geometry graph;
    public Optional<String> nextNumber;
    public Optional<String> nextRoad;
    /**
     * Metres to the next step.
     */
    public Optional<Integer> distance;
    /**
     * Seconds to the next step.
     */
    public long duration;
}
