// Stand-in for React Native's release level.
package M3

enum class e_2 {
  STABLE
}
