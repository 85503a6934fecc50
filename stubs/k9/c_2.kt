// Stand-in for an outside class that the files name by its short name: the type of the strategy
// that SuppressionHelper.createStrategy returns. Its callers use nothing of it but the type.
package k9

abstract class c_2
