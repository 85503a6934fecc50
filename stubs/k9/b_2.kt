// Stand-in for an outside class that the files name by its short name: the default strategy that
// SuppressionHelper.createStrategy makes with no arguments.
package k9

class b_2 : c_2()
