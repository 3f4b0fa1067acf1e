package com.dortara.content;

/*
 * Supplies a pair of classes.
 */
public abstract class ClassPair
{
    public abstract Class getFirstClass();
    public abstract Class getSecondClass();
}
