package com.evdeza.famousreader.repository.persistence;

/**
 * Room type converters; the date columns are stored as Long milliseconds, so none is needed.
 */
public class Converters {
}
