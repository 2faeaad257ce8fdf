/*
 * Declares an empty class with no fields, accessors or behavior.
 */
package com.brimelia.route.entity;

public class CommentTag
{
}
