// Stand-in for ActiveAndroid's Model: the base of a class stored as rows of its own table.
package com.activeandroid;

public abstract class Model {
}
